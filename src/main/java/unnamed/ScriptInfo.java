/*
 * Holds one script entry whose fields map to JSON keys through fastjson's JSONField names. status
 * defaults to 0 and current defaults to 1. copyOf builds a new instance field by field, and
 * toString joins the fields with strings from StringDecoder.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ScriptInfo {
    /**
     * status starts at 0, the same value as FLAG_DISABLED.
     */
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED = 1;

    @JSONField(name = "id")
    public long id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    // 状态
    @JSONField(name = "status")
    public int status = 0;

    @JSONField(name = "total")
    public int total;

    @JSONField(name = "current")
    public int current = 1;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    /**
     * Held as a plain Object, so copyOf shares the same reference instead of copying it.
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDramaInfo;

    /**
     * A null argument throws NullPointerException. current is not copied but set to 1, so a source
     * with current 5 gives a copy with current 1.
     */
    public static ScriptInfo copyOf(ScriptInfo that) {
        ScriptInfo another = new ScriptInfo();
        another.id = that.id;
        another.title = that.title;
        another.coverImage = that.coverImage;
        another.status = that.status;
        another.total = that.total;
        another.current = 1;
        another.type = that.type;
        another.description = that.description;
        another.scriptName = that.scriptName;
        another.scriptAuthor = that.scriptAuthor;
        another.csjDramaInfo = that.csjDramaInfo;
        return another;
    }

    @Override
    public String toString() {
        // Every field except csjDramaInfo appears; each text field is followed by a quote, and the
        // last one closes with a brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + id
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + title + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + coverImage + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + status
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + total
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + current
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + type + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + description + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + scriptName + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + scriptAuthor + "'}";
    }
}
