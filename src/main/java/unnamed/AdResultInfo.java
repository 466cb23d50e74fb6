/*
 * Carries an ad position's result state and error type, mapped by fastjson to the result_info,
 * adpos_id and error_type keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdResultInfo extends AdBaseHolder {

    @JSONField(name = "result_info")
    public String state;

    @JSONField(name = "adpos_id")
    public String adposId;

    @JSONField(name = "error_type")
    public String errorType;
}
