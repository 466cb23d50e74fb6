/*
 * Holds the error fields of a JSON response, each bound by fastjson to the key named in its
 * annotation.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ResponseError extends AdBaseHolder {
    @JSONField(name = "error_type")
    public String errorType;
    
    @JSONField(name = "error_src")
    public String errorSrc;
    
    @JSONField(name = "result_info")
    public String resultInfo;
}
