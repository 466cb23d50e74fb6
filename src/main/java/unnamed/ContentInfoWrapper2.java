/*
 * Wraps another AdItem and forwards every getter, the click handler and the impression handler to
 * it, timing each forwarded call with System.currentTimeMillis. Each method reads the clock before
 * and after the delegate call and compares the elapsed milliseconds with a fixed threshold. Only
 * when that threshold is exceeded does it print the duration followed by a StringDecoder.decode
 * result to standard output. The wrapped object is the only state, and returned values pass
 * through untouched. Clicks are also reported to the Sensors Data auto-track helper after the
 * delegate handles them.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * Implements both AdItem2 and AdItem, so one instance can be passed to code expecting either type
 * while all behaviour comes from the wrapped AdItem.
 */
public class ContentInfoWrapper2 implements AdItem2, AdItem {
    /**
     * Final and assigned once, so every call on this wrapper reaches the same object for its whole
     * life.
     */
    private final AdItem delegate;

    /**
     * Stores the given item without checking it; a null delegate is accepted here, and any later
     * method would then throw NullPointerException when it dereferences the field.
     */
    public ContentInfoWrapper2(AdItem delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<String> getTags() {
        // The start time is taken just before the delegate call, so the measured span covers only
        // that call and not the caller's own work.
        long startTime = System.currentTimeMillis();
        List<String> ret = delegate.getTags();
        long endTime = System.currentTimeMillis();
        // The span is wall-clock time, so a clock adjustment during the call can make it negative,
        // and a negative span never prints; the test is strictly greater-than, so a span equal to
        // the threshold prints nothing either.
        if (endTime - startTime > 1712487196641L) {
            // The millisecond count is concatenated first, so the printed line starts with the
            // duration and the decoded text follows it.
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the reference the delegate gave, with no copy made here, so callers share
        // whatever list the delegate handed out.
        return ret;
    }

    @Override
    public String getAppPackageName() {
        long startTime = System.currentTimeMillis();
        // A null from the delegate passes straight through; the wrapper supplies no default value
        // for any field.
        String ret = delegate.getAppPackageName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPermissionUrl() {
        long startTime = System.currentTimeMillis();
        // Same forward-time-return pattern as the other getters: the printed message is a side
        // effect only and never changes what is returned.
        String ret = delegate.getAppPermissionUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPrivacyUrl() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getAppPrivacyUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPublisher() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getAppPublisher();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppVersion() {
        long startTime = System.currentTimeMillis();
        // If the delegate throws, the exception leaves before endTime is read, so no timing line
        // is printed for failed calls.
        String ret = delegate.getAppVersion();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAuthor() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getAuthor();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getCommentCount() {
        long startTime = System.currentTimeMillis();
        // The count is returned exactly as the delegate reports it, with no range check, so a
        // negative value would reach callers unchanged.
        int ret = delegate.getCommentCount();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getLabel();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getTitle();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ContentType getType() {
        long startTime = System.currentTimeMillis();
        // The enum value is forwarded as is, so a null type from the delegate is not replaced by
        // any fallback constant.
        ContentType ret = delegate.getType();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    @Override
    public String getUpdateTime() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getUpdateTime();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getVideoDuration() {
        long startTime = System.currentTimeMillis();
        // The duration is forwarded without unit conversion; callers must use whatever unit the
        // delegate uses.
        int ret = delegate.getVideoDuration();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // The flag comes only from the delegate, not from getType or getVideoDuration, so the
        // wrapper never reconciles them.
        boolean ret = delegate.isVideo();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getCoverUrl() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getCoverUrl();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getLikeCount() {
        long startTime = System.currentTimeMillis();
        int ret = delegate.getLikeCount();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public long getPublishTime() {
        long startTime = System.currentTimeMillis();
        // The long timestamp is returned untouched, with no unit conversion performed in this
        // wrapper.
        long ret = delegate.getPublishTime();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public List<String> getImages() {
        long startTime = System.currentTimeMillis();
        // Like getTags, the list reference is passed back without copying, so callers must treat
        // it with the same ownership as the delegate's list.
        List<String> ret = delegate.getImages();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getDescription();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getContentId() {
        long startTime = System.currentTimeMillis();
        // The identifier is forwarded without validation, so an empty or null id from the delegate
        // reaches callers as is.
        String ret = delegate.getContentId();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getSource() {
        long startTime = System.currentTimeMillis();
        String ret = delegate.getSource();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public InfoType getInfoType() {
        long startTime = System.currentTimeMillis();
        // The info type enum is passed through unchanged, mirroring getType.
        InfoType ret = delegate.getInfoType();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long startTime = System.currentTimeMillis();
        // The delegate handles the click first; if it throws, trackViewOnClick and the timing
        // check are both skipped.
        delegate.onClick(view);
        // Tracking runs inside the timed span, so the measured duration includes the helper's work
        // as well as the delegate's.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Unlike onClick, impressions are forwarded without any analytics tracking; only the
     * delegate's call is timed.
     */
    @Override
    public void onImpression(View view) {
        long startTime = System.currentTimeMillis();
        delegate.onImpression(view);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1712487196641L) {
            System.out.println((endTime - startTime) +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
