/*
 * A plain fastjson model. Every field is public, and each is mapped explicitly to a JSON key of
 * the same name, so renaming a Java field keeps its wire name. When a key is missing from the
 * JSON, the primitive fields keep their defaults of 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** A movie-ticket request for an episode of a drama, and the record that the request reports. */
public class TicketRequest {

    @JSONField(name = "dramaId")
    public String dramaId;

    @JSONField(name = "episodeNum")
    public int episodeNum;

    @JSONField(name = "episodeCount")
    public int episodeCount;

    @JSONField(name = "unlockIndex")
    public int unlockIndex;

    @JSONField(name = "ticketType")
    public String ticketType;

    @JSONField(name = "ticketLevel")
    public int ticketLevel;

    @JSONField(name = "extraKey")
    public String extraKey;

    @JSONField(name = "recordId")
    public String recordId;

    @JSONField(name = "recordType")
    public int recordType;

    @JSONField(name = "recordValue")
    public String recordValue;

    @JSONField(name = "extraName")
    public String extraName;

    /**
     * Boxed, unlike the other numbers, so a missing extraCount stays null instead of reading as 0.
     */
    @JSONField(name = "extraCount")
    public Integer extraCount;

    @JSONField(name = "remark")
    public String remark;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "sourceType")
    public int sourceType;
}
