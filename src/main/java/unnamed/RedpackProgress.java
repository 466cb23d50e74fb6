/*
 * Maps the red-packet progress JSON onto public fields by their fastjson names, so renaming a Java
 * field keeps its JSON key; Progress nests the list of step amounts, and keys missing from the
 * JSON leave null or 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** Progress red packet: the amount granted, its count, the episode it belongs to and the progress steps. */
public class RedpackProgress {

    @JSONField(name = "amount")
    public double amount;

    @JSONField(name = "count")
    public double count;

    @JSONField(name = "episodeNo")
    public int episodeNo;

    @JSONField(name = "currentAmount")
    public long currentAmount;

    @JSONField(name = "progress")
    public Progress progress;

    public static class Progress {

        @JSONField(name = "amounts")
        public List<Long> amounts;
    }
}
