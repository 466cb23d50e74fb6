/*
 * Models one drama entry that fastjson reads from and writes to JSON. It holds either a ScriptInfo
 * or a DramaInfo source, plus each episode's lock and finish state. The accessor methods prefer
 * dramaInfo and fall back to ksDrama, returning 0, -1 or an empty string when neither is set.
 * copyDrama builds a separate item with new Episode objects and recomputes the finished counters
 * from them. The nested Episode class holds each episode's index and flags and sorts by index.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DramaItem {
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "heatType")
    public int heatType;
    /**
     * This and the other serialize=false fields are left out of JSON output, but parsing can still
     * fill them.
     */
    @JSONField(serialize = false)
    public String extraId;
    @JSONField(serialize = false)
    public Integer extraFlag;
    @JSONField(serialize = false)
    public String extraTag;
    /** The play page's session that this drama was opened in. */
    @JSONField(serialize = false)
    public String sessionId;
    /** 1 once the end-of-drama award was added. */
    @JSONField(serialize = false)
    public int overStatus;
    /**
     * The annotation sets each JSON key, so renaming a field does not change the wire format, and
     * several keys differ from the field names.
     */
    @JSONField(name = "gzdpDrama")
    public ScriptInfo dramaInfo;
    @JSONField(name = "gzKSDrama")
    public DramaInfo ksDrama;
    @JSONField(name = "gzType")
    public int dramaType;
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(name = "indexUnlock")
    public int indexUnlock;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;
    /**
     * Starts at -1, and copyDrama passes it through unchanged.
     */
    @JSONField(name = "receiveFinishAwardNo")
    public int receiveFinishAwardNo = -1;
    @JSONField(name = "episode")
    public List<Episode> episodes;
    /**
     * copyDrama recomputes this and finishedMaxNum from the copied episodes instead of copying
     * them.
     */
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;
    @JSONField(name = "viewOrder")
    public int viewOrder;

    // Maps a hash value into the range 0..9999, used as a fallback heat value.
    public static long toBucket(int value) {
        // Example: -12345 gives 12345 % 10000 = 2345.
        return Math.abs(value) % 10000;
    }

    /**
     * Fields not assigned here, such as the serialize=false ones, keep their defaults in the copy.
     * unlockEpisodes, finishedEpisodes and ksDrama are shared by reference, so a change to those
     * lists shows in both items, while episodes gets new Episode objects.
     */
    public static DramaItem copyDrama(DramaItem source) {
        DramaItem result = new DramaItem();
        result.dramaInfo = ScriptInfo.copyOf(source.dramaInfo);
        // A zero heat is replaced by the bucketed hash of the copied title, which gives the same
        // value from 0 to 9999 for the same title.
        if (source.heatNum == 0) {
            result.heatNum = toBucket(result.dramaInfo.title.hashCode());
        } else {
            result.heatNum = source.heatNum;
        }
        result.heatType = source.heatType;
        result.lastViewNo = source.lastViewNo;
        result.lastViewTime = source.lastViewTime;
        result.unlockEpisodes = source.unlockEpisodes;
        result.finishedEpisodes = source.finishedEpisodes;
        result.indexUnlock = source.indexUnlock;
        result.dramaType = source.dramaType;
        result.receiveFinishAwardNo = source.receiveFinishAwardNo;
        if (source.episodes != null) {
            List<Episode> list = new ArrayList<>();
            for (Episode item : source.episodes) {
                list.add(Episode.copyOf(item));
            }
            result.episodes = list;
        }
        // Must run after episodes is set, because both counters read this.episodes; with no
        // episodes both are 0.
        result.finishedNum = result.countFinishedEpisodes();
        result.finishedMaxNum = result.getMaxFinishedIndex();
        result.viewOrder = source.viewOrder;
        result.ksDrama = source.ksDrama;
        result.dramaSourceType = source.dramaSourceType;
        return result;
    }

    /**
     * Counts episodes whose locked flag is false, and returns 0 when episodes is null.
     */
    public int countUnlockedEpisodes() {
        int result = 0;
        List<Episode> list = this.episodes;
        if (list != null) {
            for (Episode episode : list) {
                if (!episode.locked) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * Like the getters below it, this reads ksDrama only when dramaInfo is null.
     */
    public int getDramaNum() {
        ScriptInfo info = this.dramaInfo;
        if (info != null) {
            return info.current;
        }
        DramaInfo ks = this.ksDrama;
        if (ks != null) {
            return ks.tube.episodeNumber;
        }
        return 0;
    }

    public long getDramaId() {
        ScriptInfo info = this.dramaInfo;
        if (info != null) {
            return info.id;
        }
        DramaInfo ks = this.ksDrama;
        if (ks != null) {
            return ks.tube.tubeId;
        }
        return -1;
    }

    /**
     * Unlike getDramaNum, this falls through to ksDrama when dramaInfo exists but has no
     * description.
     */
    public String getDramaName() {
        ScriptInfo info = this.dramaInfo;
        if (info != null && info.description != null) {
            return info.description;
        }
        DramaInfo ks = this.ksDrama;
        if (ks != null && ks.tube != null && ks.tube.description != null) {
            return ks.tube.description;
        }
        return "";
    }

    /**
     * Returns the highest index among finished episodes, not a count: finished indexes 2 and 5
     * give 5, and no finished episode gives 0.
     */
    public int getMaxFinishedIndex() {
        int maxIndex = 0;
        List<Episode> list = this.episodes;
        if (list != null) {
            for (Episode item : list) {
                if (item.finished && item.index > maxIndex) {
                    maxIndex = item.index;
                }
            }
        }
        return maxIndex;
    }

    /**
     * Runs the same scan as getMaxFinishedIndex, but over locked episodes.
     */
    public int getMaxLockedIndex() {
        int result = 0;
        List<Episode> list = this.episodes;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.locked && episode.index > result) {
                    result = episode.index;
                }
            }
        }
        return result;
    }

    /**
     * The index is 1-based, so getEpisode(3) reads list position 2; 0, negative values and values
     * past the list size return null.
     */
    public Episode getEpisode(int index) {
        List<Episode> list = this.episodes;
        if (list != null && index - 1 >= 0 && list.size() > index - 1) {
            return this.episodes.get(index - 1);
        }
        return null;
    }

    /**
     * A ScriptInfo drama takes its count from the local episode list, while a ksDrama takes its
     * tube's total and ignores the list.
     */
    public int getEpisodeCount() {
        if (this.dramaInfo != null) {
            List<Episode> list = this.episodes;
            return list == null ? 0 : list.size();
        }
        DramaInfo ks = this.ksDrama;
        if (ks != null) {
            return ks.tube.totalEpisodeCount;
        }
        return 0;
    }

    public String getDramaCode() {
        ScriptInfo info = this.dramaInfo;
        if (info != null) {
            return info.title;
        }
        DramaInfo ks = this.ksDrama;
        if (ks != null) {
            return ks.tube.tubeName;
        }
        return "";
    }

    /**
     * Also 1-based, but with no range check, so the index must lie within 1..episodes.size();
     * returns false when there is no list.
     */
    public boolean isEpisodeLocked(int index) {
        List<Episode> list = this.episodes;
        if (list != null) {
            return list.get(index - 1).locked;
        }
        return false;
    }

    public String getCoverUrl() {
        ScriptInfo info = this.dramaInfo;
        if (info != null && info.coverImage != null) {
            return info.coverImage;
        }
        DramaInfo ks = this.ksDrama;
        if (ks != null && ks.tube != null && ks.tube.coverUrl != null) {
            return ks.tube.coverUrl;
        }
        return "";
    }

    /**
     * copyDrama uses this to fill finishedNum.
     */
    public int countFinishedEpisodes() {
        int result = 0;
        List<Episode> list = this.episodes;
        if (list != null) {
            for (Episode episode : list) {
                if (episode.finished) {
                    result++;
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.dramaInfo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lastViewTime + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.indexUnlock +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + this.episodes +
                '}';
    }

    /**
     * Holds one episode's index and flags, and instances sort by index through compareTo.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "isFinished")
        public boolean finished;
        @JSONField(name = "isLock")
        public boolean locked;
        @JSONField(name = "episodeIndex")
        public Integer index;
        @JSONField(name = "episode")
        public String episodeName;

        /**
         * Builds an unfinished episode with the given index and lock state, and its name places
         * the index between two decoded pieces.
         */
        public static Episode create(int index, boolean locked) {
            Episode episode = new Episode();
            episode.index = index;
            episode.episodeName = StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = locked;
            return episode;
        }

        /**
         * Copies all four fields into a new object, so later changes to the copy's flags leave the
         * source as it was.
         */
        public static Episode copyOf(Episode source) {
            Episode episode = new Episode();
            episode.index = source.index;
            episode.episodeName = source.episodeName;
            episode.locked = source.locked;
            episode.finished = source.finished;
            return episode;
        }

        @Override
        public int compareTo(Episode other) {
            // Compares the boxed indexes, so neither may be null.
            return this.index.compareTo(other.index);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.locked + '}';
        }
    }
}
