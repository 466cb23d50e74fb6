/*
 * Sorts a download into size buckets 1 to 5 from its content length alone; id, url and path are
 * not used.
 */
package unnamed;

public class SizeBucketClassifier implements AppContextProvider.SizeClassifier {

    private static final long oneMegabyte = 1024 * 1024;
    private static final long fiveMegabytes = oneMegabyte * 5;
    private static final long fiftyMegabytes = oneMegabyte * 50;
    private static final long hundredMegabytes = oneMegabyte * 100;

    @Override
    public int classify(int id, String url, String path, long contentLength) {
        // Each bound is an exclusive upper limit in bytes: 1048575 gives 1, exactly 1048576 gives
        // 2, and any negative length gives 1.
        if (contentLength < oneMegabyte) {
            return 1;
        } else if (contentLength < fiveMegabytes) {
            return 2;
        } else if (contentLength < fiftyMegabytes) {
            return 3;
        } else if (contentLength < hundredMegabytes) {
            return 4;
        } else {
            return 5;
        }
    }
}
