/*
 * Wraps an Android Dialog that can inflate its own layout and that also drives a second,
 * separately created loading dialog. Callers use showDialog and dismissDialog for the loading
 * dialog, which is built once through LoadingDialogFactory and reused afterwards. The stopped flag
 * follows this dialog's own onStart and onStop, and showDialog does nothing while it is set. Every
 * method times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * threshold. Exceptions from show and dismiss go to LogHelper2 and are not rethrown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class CustomDialog extends Dialog {
    /**
     * Tag that dismiss and show pass to LogHelper2 when they catch an exception.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public Activity activity;
    /**
     * Loading dialog created by createDialog on the first showDialog call and kept for later
     * calls; it is a different object from this Dialog.
     */
    public Dialog dialog;
    public View contentView;
    /**
     * Set by onStop and cleared by onStart, so it tracks this dialog's lifecycle, not the loading
     * dialog's; it starts false, so showDialog works before the first onStart.
     */
    private boolean stopped;
    /**
     * Layout resource inflated in onCreate; 0, the value the one-argument constructor passes,
     * skips inflation.
     */
    private int layoutId;

    public CustomDialog(Context context) {
        this(context, R.style.SSdkCustomDialog, 0);
    }

    public CustomDialog(Context context, int layoutId) {
        this(context, R.style.SSdkCustomDialog, layoutId);
    }

    public CustomDialog(Context context, int themeRes, int layoutId) {
        super(context, themeRes);
        // The context must be an Activity, or this cast throws ClassCastException during
        // construction; createDialog later hands this Activity to the factory.
        this.activity = (Activity) context;
        this.layoutId = layoutId;
    }

    @Override
    public void dismiss() {
        // Same pattern in every method: read the clock, do the work, then print the cost only if
        // it exceeds the constant threshold; the work itself does not depend on the timing.
        final long start = System.currentTimeMillis();
        // Any exception from the framework dismiss is logged and swallowed, so callers never see
        // it.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogHelper2.logException(logTag, e);
        }


        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isLoadingShowing() {
        final long start = System.currentTimeMillis();
        // False when the loading dialog has never been created, so showDialog can call this before
        // the dialog exists.
        boolean res = null != dialog && dialog.isShowing();

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    public View getContentView() {
        final long start = System.currentTimeMillis();
        final View view = contentView;

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    public void showDialog() {
        final long start = System.currentTimeMillis();
        // After onStop the request is dropped without creating or showing anything; it is not
        // queued for a later onStart.
        if (stopped) {
            final long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1712487196447L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Lazy creation keeps a single loading dialog instance for the life of this object.
        if (dialog == null) {
            dialog = createDialog();
        }
        // Skips show when the dialog is already visible, so repeated showDialog calls do not show
        // it again.
        if (!isLoadingShowing()) {
            dialog.show();
        }

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStopped() {
        final long start = System.currentTimeMillis();
        final boolean res = stopped;

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    public void dismissDialog() {
        final long start = System.currentTimeMillis();
        // The instance is kept after dismissal, so the next showDialog shows the same dialog
        // again.
        if (null != dialog) {
            dialog.dismiss();
        }

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public Dialog createDialog() {
        final long start = System.currentTimeMillis();
        AlertDialog dialog = LoadingDialogFactory.createLoadingDialog(activity);

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final long start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // Only a positive resource id is inflated; with 0 the content view stays null unless
        // setContentView is called.
        if (layoutId > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with no parent; setContentView then attaches the view and, through the
            // override below, records it in contentView.
            contentView = inflater.inflate(layoutId, null);
            setContentView(contentView);
        }

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        final long start = System.currentTimeMillis();
        // Cleared before the framework start runs, so showDialog already works by the time the
        // dialog is visible.
        stopped = false;
        super.onStart();

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        final long start = System.currentTimeMillis();
        // Set before the framework stop, so showDialog requests made from then on are ignored.
        stopped = true;
        super.onStop();

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        final long start = System.currentTimeMillis();
        super.setContentView(view);
        // Recording the view here keeps getContentView correct both for layouts inflated in
        // onCreate and for views set directly by callers.
        this.contentView = view;

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        final long start = System.currentTimeMillis();
        // A failure to show is not rethrown; only the exception message is passed to
        // LogHelper2.debugChunked.
        try {
            super.show();
        } catch (Exception e) {
            LogHelper2.debugChunked(logTag, e.getMessage());
        }

        final long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1712487196447L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
