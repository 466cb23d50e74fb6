/*
 * Receives download and install callbacks from the ad SDK's app download flow. Only installation
 * leads to output: onInstalled joins the file name and app name into one message and writes it
 * through LogHelper2 at error level. The progress, finish, idle, failure and pause callbacks
 * accept their byte counts and names but produce no output. No state is kept between calls, so the
 * callbacks may arrive in any order.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AdDownloadListener implements TTAppDownloadListener {


    @Override
    public void onInstalled(String fileName, String appName) {

        long b = System.currentTimeMillis();

        // The two names are joined around a fixed separator. String concatenation writes a null
        // name as the text null instead of throwing.
        String message = fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;

        LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), message);

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196759L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {

        long b = System.currentTimeMillis();

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196759L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        long b = System.currentTimeMillis();

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196759L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onIdle() {

        long b = System.currentTimeMillis();

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196759L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {

        long b = System.currentTimeMillis();

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196759L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {

        long b = System.currentTimeMillis();

        long c = System.currentTimeMillis() - b;
        if (c > 1712487196759L) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

}
