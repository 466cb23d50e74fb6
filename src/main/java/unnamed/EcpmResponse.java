/*
 * Models an eCPM response parsed with fastjson, mapping JSON keys through @JSONField onto two
 * lists, one keyed by ad type and one keyed by ad platform and code id. Both entry types are
 * Comparable so their lists can be sorted: entries group by their key fields in ascending order,
 * and within a group the newest execTime comes first. The ecpm value stays a String and plays no
 * part in ordering.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {

    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    /**
     * Uses the raw Comparable, so compareTo casts its argument; passing any other type throws
     * ClassCastException.
     */
    public static class SeriesEcpm implements Comparable {
        @JSONField(name = "execTime")
        public long execTime;

        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();

            int i = compareWith((SeriesEcpm) o);

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;
        }

        /**
         * Orders by adType ascending, then by execTime descending; for example {adType 2} sorts
         * after {adType 1} whatever their times, and for two entries of adType 1 with execTime 100
         * and 200, the 200 entry comes first. Entries that share adType and execTime compare as 0
         * even if their ecpm differs.
         */
        public int compareWith(SeriesEcpm other) {
            long startTime = System.currentTimeMillis();

            if(this == other) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712487196199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return 0;
            }

            if(this.adType != other.adType) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712487196199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return Integer.compare(this.adType, other.adType);
            }

            // The operands are swapped on purpose so that later execTime values sort earlier.
            int i = Long.compare(other.execTime, this.execTime);

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;

        }
    }

    public static class AdIdEcpm implements Comparable{
        @JSONField(name = "execTime")
        public long execTime;

        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        @Override
        public int compareTo(Object o) {
            long startTime = System.currentTimeMillis();

            int i = compareWith((AdIdEcpm) o);

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;
        }


        /**
         * Orders by adPlatform, then codeId, both by String.compareTo, then by execTime
         * descending; "a" against "b" on platform is negative before codeId is looked at. A null
         * adPlatform or codeId on either side throws NullPointerException, from equals on this
         * side or compareTo on the other.
         */
        public int compareWith(AdIdEcpm other) {
            long startTime = System.currentTimeMillis();

            if(this == other) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712487196199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }

            if(!this.adPlatform.equals(other.adPlatform)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712487196199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this.adPlatform.compareTo(other.adPlatform);
            }

            if(!this.codeId.equals(other.codeId)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1712487196199L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this.codeId.compareTo(other.codeId);
            }

            // Swapped operands again put the newest entry first within one platform and code id.
            int i = Long.compare(other.execTime, this.execTime);

            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1712487196199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return i;
        }
    }
}
