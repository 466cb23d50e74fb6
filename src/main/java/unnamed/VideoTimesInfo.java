/*
 * fastjson-mapped record of a video's start and end times and its ecpm, which is kept as a String.
 * toString joins the fields with decoded label pieces and ends with a quote and a brace.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoTimesInfo {
    @JSONField(name = "startVideoTimes")
    public long startVideoTimes;

    @JSONField(name = "endVideoTimes")
    public long endVideoTimes;

    /**
     * 该视频的 ecpm
     */
    @JSONField(name = "ecpm")
    public String ecpm;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) +
                startVideoTimes +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                endVideoTimes +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                ecpm + '\'' +
                '}';
    }
}
