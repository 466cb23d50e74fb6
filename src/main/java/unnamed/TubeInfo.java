/*
 * Holds one tube's author, name, episode counts, play count, cover and finish state, each bound to
 * a JSON key by a fastjson @JSONField name. The Java field finished maps to the key isFinished.
 * copy builds a field-by-field duplicate, and toString joins decoded labels with every field
 * value.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短剧信息
 */
public class TubeInfo {

    /** 作者id */
    @JSONField(name = "authorId")
    public String authorId;

    /** 作者名 */
    @JSONField(name = "authorName")
    public String authorName;

    /** 剧目id */
    @JSONField(name = "tubeId")
    public long tubeId;

    /** 剧目名称 */
    @JSONField(name = "tubeName")
    public String tubeName;


    /** 剧目集数量 */
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    /** 播放量/观看次数 */
    @JSONField(name = "playCount")
    public long playCount;

    /** 封面地址 */
    @JSONField(name = "coverUrl")
    public String coverUrl;

    /** 是否完结 */
    @JSONField(name = "isFinished")
    public boolean finished;

    /** 免费集数量 */
    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    /** 解锁集数量 */
    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * fastjson fills an Object field with whatever the JSON holds, such as a JSONObject for a
     * nested object, so readers must check its runtime type before use.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object tubeDetailParam;

    /** 复制除 tubeDetailParam 外的所有字段 */
    public static TubeInfo copy(TubeInfo info) {
        TubeInfo copyInfo = new TubeInfo();
        // info must not be null; this first read would throw NullPointerException.
        copyInfo.authorId = info.authorId;
        copyInfo.authorName = info.authorName;
        copyInfo.tubeId = info.tubeId;
        copyInfo.tubeName = info.tubeName;
        copyInfo.totalEpisodeCount = info.totalEpisodeCount;
        copyInfo.playCount = info.playCount;
        copyInfo.coverUrl = info.coverUrl;
        copyInfo.finished = info.finished;
        copyInfo.freeEpisodeCount = info.freeEpisodeCount;
        copyInfo.unlockEpisodeCount = info.unlockEpisodeCount;

        // tubeDetailParam is never assigned, so the copy keeps its default null while all other
        // values are shared as-is.
        return copyInfo;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers and booleans are not. Null
        // references print as null, and tubeDetailParam prints through its own toString.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + authorId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + authorName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finished +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + freeEpisodeCount+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount+
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeDetailParam +
                '}';
    }


}
