/*
 * Data model for a drama collection and its nested Tube details, mapped to and from JSON by
 * fastjson through the JSONField annotations. copy builds an independent DramaInfo with a new
 * Tube, so edits to the copy's tube leave the source untouched, while strings are shared by
 * reference.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaInfo {
    /**
     * 合集标题
     */
    public String title;

    /**
     * 剧集数
     */
    public int count;

    /**
     * 合集信息
     */
    public Tube tube;

    /**
     * 最新更新时间
     */
    public long updateTime;

    /**
     * 第三方快手sdk实例
     */
    @JSONField(name = "ksDPDrama")
    public Object ksDrama;

    /**
     * Requires source and source.tube to be non-null; otherwise a NullPointerException is thrown
     * at the first tube read. ksDrama and tube.description are not copied, so both are null in the
     * result even when the source has values.
     */
    public static DramaInfo copy(DramaInfo source) {
        DramaInfo leftItem = new DramaInfo();
        Tube leftTube = new Tube();
        leftItem.title = source.title;
        leftItem.count = source.count;
        leftItem.updateTime = source.updateTime;
        // Tube fields are copied one by one, so a field added to Tube must also be added here or
        // the copy keeps its default value.
        leftTube.authorId = source.tube.authorId;
        leftTube.authorName = source.tube.authorName;
        leftTube.tubeId = source.tube.tubeId;
        leftTube.tubeName = source.tube.tubeName;
        leftTube.episodeNumber = source.tube.episodeNumber;
        leftTube.totalEpisodeCount = source.tube.totalEpisodeCount;
        leftTube.playCount = source.tube.playCount;
        leftTube.coverUrl = source.tube.coverUrl;
        leftTube.finished = source.tube.finished;
        leftTube.locked = source.tube.locked;
        leftTube.freeEpisodeCount = source.tube.freeEpisodeCount;
        leftTube.unlockEpisodeCount = source.tube.unlockEpisodeCount;
        leftItem.tube = leftTube;
        return leftItem;
    }

    /**
     * JSON keys match the field names, except description, which is read from "desc", and
     * finished, which is read from "isFinished".
     */
    public static class Tube {
        /**
         * 短剧ID
         */
        @JSONField(name = "tubeId")
        public long tubeId;
        /**
         * 短剧Title
         */
        @JSONField(name = "tubeName")
        public String tubeName;
        /**
         * 当前集数
         */
        @JSONField(name = "episodeNumber")
        public int episodeNumber;
        /**
         * 总集数
         */
        @JSONField(name = "totalEpisodeCount")
        public int totalEpisodeCount;
        /**
         * 播放数
         */
        @JSONField(name = "playCount")
        public long playCount;
        /**
         * 封面
         */
        @JSONField(name = "coverUrl")
        public String coverUrl;
        /**
         * 作者Id
         */
        @JSONField(name = "authorId")
        public String authorId;
        /**
         * 作者昵称
         */
        @JSONField(name = "authorName")
        public String authorName;
        /**
         * 详情
         */
        @JSONField(name = "desc")
        public String description;
        /**
         * 是否加锁
         */
        @JSONField(name = "locked")
        public boolean locked;
        /**
         * 是否完结
         */
        @JSONField(name = "isFinished")
        public boolean finished;
        /**
         * 免费集数
         */
        @JSONField(name = "freeEpisodeCount")
        public int freeEpisodeCount;
        /**
         * 已解锁集数
         */
        @JSONField(name = "unlockEpisodeCount")
        public int unlockEpisodeCount;
    }
}
