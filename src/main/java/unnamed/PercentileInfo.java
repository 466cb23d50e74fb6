/*
 * A record mapped through fastjson, holding a recent count and a percentage kept as text. toString
 * places both between labels from StringDecoder and ends with a quote and a closing brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class PercentileInfo {

    @JSONField(name = "recentTimes")
    public int recentTimes;

    @JSONField(name = "beyondPercent")
    public String beyondPercent;


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(recentTimes);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(beyondPercent);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

}
