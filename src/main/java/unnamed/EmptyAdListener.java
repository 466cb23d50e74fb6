/*
 * Gives every callback of AdLoadCallback3 the same self-contained body: read the wall clock twice
 * in a row, subtract to get the elapsed milliseconds, and compare that to a fixed threshold held
 * in a local variable. A callback prints only when the difference exceeds the threshold, and then
 * it prints the number followed by a decoded string. The class holds no fields, so callbacks share
 * no state and can arrive in any order or be repeated, and none of them reads its argument.
 */
package unnamed;

/**
 * Holds no state, so one instance can be shared by several ad requests without the callbacks of
 * one affecting another.
 */
public class EmptyAdListener implements AdLoadCallback3 {

    @Override
    public void onAdRequest() {
        // The two reads are adjacent, so timeTaken is just the gap between them: if both return
        // 1000, timeTaken is 0, which is not greater than max_time, and the method returns without
        // output.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        // Each callback repeats this literal locally rather than sharing a constant, so changing
        // the threshold means editing all thirteen copies.
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            // The long is turned into decimal text and concatenated in front of the decoded
            // suffix, so the output is the number followed directly by that string, with no
            // separator added here.
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdTimeout() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onReady(AdEvent event) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdReset() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onSuccess(AdInfo4 adapter) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdImpression() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onFailure(AdInfo4 adapter) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdPrepared() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdFailed(String placementId) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onSkippedVideo() {
        // This is the last of the thirteen identical bodies, and any change to the timing check
        // has to be mirrored in each callback above.
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long timeTaken = (endTime - startTime);
        long max_time = 1712487196319L;
        if (timeTaken > max_time) {
            System.out.println(timeTaken + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}
