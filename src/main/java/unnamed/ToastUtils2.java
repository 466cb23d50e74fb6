/*
 * Builds and shows toasts whose default view is replaced by an inflated custom layout. The show
 * methods share one static slot, currentToast. Each posts a runnable through MainThreadRunner that
 * cancels the toast in the slot, stores a new empty-text toast made from the application context,
 * passes it to ToastCompat2.hookToast on API level 25 only, sets the custom view and optional
 * gravity, then shows it. A newer show call therefore replaces an older toast still on screen.
 * makeToast and makeToastFromResource only return a toast; they neither show nor store it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.syvetor.basis.R;

public class ToastUtils2 {

    /**
     * Last toast stored by a show method; null until the first one runs.
     */
    private static Toast currentToast;
    public static Toast getCurrentToast() {
        return currentToast;
    }

    public static Toast setCurrentToast(Toast mToast) {
        return currentToast = mToast;
    }

    /**
     * A null message becomes an empty string before Toast.makeText. The same text then fills the
     * custom view, which replaces the toast's default view.
     */
    public static Toast makeToast(Context context, CharSequence message, int duration) {
        Toast toast;
        if (message == null) {
            message = "";
        }
        toast = Toast.makeText(context, message, duration);
        // Compares for equality, so only API level 25 gets hookToast; earlier and later levels
        // skip it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat2.hookToast(toast);
        }
        toast.setView(createCommonToastView(context, message));
        return toast;
    }

    /**
     * Resources.getText keeps any styling of the string resource and throws
     * Resources.NotFoundException for an unknown id.
     */
    public static Toast makeToastFromResource(Context context, @StringRes int resId, int duration) {
        return makeToast(context, context.getResources().getText(resId), duration);
    }


    /**
     * Expects common_toast_image_view to contain a TextView with id text; the inflated root
     * becomes the toast's whole view.
     */
    private static View createCommonToastView(Context context, CharSequence message) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);
        TextView tv = inflate.findViewById(R.id.text);
        tv.setText(message);
        return inflate;
    }

    /**
     * Only cancels the stored toast. Toasts returned by makeToast are never stored, so they are
     * unaffected.
     */
    public static void cancelCurrentToast() {
        if (getCurrentToast() != null) {
            getCurrentToast().cancel();
        }
    }

    public static View createCommonView(Context context, CharSequence message) {
        return createCommonToastView(context, message);
    }

    /**
     * 只显示内容的toast
     */
    public static void showCommonToast(final Context context, final String message) {
        // Returns before posting on a null or empty message, so any toast already showing is left
        // alone.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                // Cancels before replacing the slot; once setCurrentToast overwrites it, the older
                // toast can no longer be reached to cancel it.
                cancelCurrentToast();
                // The toast uses the application context, while the view below is inflated from
                // the caller's context, so the layout takes the caller's theme.
                setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat2.hookToast(getCurrentToast());
                }
                getCurrentToast().setView(createCommonView(context, message));
                getCurrentToast().show();
            }
        }, false);
    }

    /**
     * Same flow as showCommonToast except for the duration: true picks LENGTH_LONG, false picks
     * LENGTH_SHORT.
     */
    public static void showToastAsync(final Context context, final String message, final boolean longDuration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {
                cancelCurrentToast();
                setCurrentToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat2.hookToast(getCurrentToast());
                }
                getCurrentToast().setView(createCommonView(context, message));
                getCurrentToast().show();
            }
        }, false);
    }

    /**
     * Fills only text1 of big_text_toast_view3 and parses content as HTML. Empty or null content
     * hides text1 with GONE, so it takes no space.
     */
    private static View createBigTextView3Lines(Context context, String content) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.big_text_toast_view3, null);
        TextView tv_text1 = inflate.findViewById(R.id.text1);

        if (!TextUtils.isEmpty(content)) {
            tv_text1.setText(Html.fromHtml(content));
            tv_text1.setVisibility(View.VISIBLE);
        } else {
            tv_text1.setVisibility(View.GONE);
        }

        return inflate;
    }

    /**
     * 审核弱提示
     */
    public static void showAuditToast(final Context context, final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Same flow as showCommonToast but with the audit_toast_image_view layout from
        // createAuditView.
        MainThreadRunner.post(new Runnable() {
            @Override
            public void run() {

                cancelCurrentToast();

                ToastUtils2.setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));

                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat2.hookToast(getCurrentToast());
                }

                getCurrentToast().setView(createAuditView(context, message));
                getCurrentToast().show();

            }
        }, false);
    }

    /**
     * Expects a TextView with id text in audit_toast_image_view; the message is set as given, not
     * parsed as HTML.
     */
    private static View createAuditToastView(Context context, CharSequence message) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.audit_toast_image_view, null);
        TextView tv = inflate.findViewById(R.id.text);
        tv.setText(message);
        return inflate;
    }

    public static View createAuditView(Context context, CharSequence message) {
        return createAuditToastView(context, message);
    }

    /**
     * Like createBigTextView3Lines, but inflates big_text_toast_view2.
     */
    private static View createBigTextView(Context context, String content) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.big_text_toast_view2, null);
        TextView tv_text1 = inflate.findViewById(R.id.text1);
        if (!TextUtils.isEmpty(content)) {
            tv_text1.setText(Html.fromHtml(content));
            tv_text1.setVisibility(View.VISIBLE);
        } else {
            tv_text1.setVisibility(View.GONE);
        }
        return inflate;
    }


    /**
     * Has no empty check: null or empty content still shows a toast whose text line is hidden,
     * placed at the top with zero offsets.
     */
    public static void showBigTextViewTop(Context context, String content) {
        MainThreadRunner.post(() -> {
            cancelCurrentToast();
            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat2.hookToast(getCurrentToast());
            }
            getCurrentToast().setView(createBigTextView(context, content));
            getCurrentToast().setGravity(Gravity.TOP, 0, 0);
            getCurrentToast().show();
        }, false);
    }



    /**
     * Shows each line only when it is non-empty, and only then parses its color and applies its
     * size, so an empty line may have a null color. Color.parseColor throws
     * IllegalArgumentException for an unknown color string; setTextSize takes the size in scaled
     * pixels.
     */
    private static View createTripleTextView(Context context, CharSequence line1, CharSequence line2, CharSequence line3,
                                             String color1, String color2, String color3,
                                             int textSize1, int textSize2, int textSize3) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.big_text_toast_view, null);
        TextView tv_text1 = inflate.findViewById(R.id.text1);
        TextView tv_text2 = inflate.findViewById(R.id.text2);
        TextView tv_text3 = inflate.findViewById(R.id.text3);
        if (!TextUtils.isEmpty(line1)) {
            tv_text1.setTextColor(Color.parseColor(color1));
            tv_text1.setTextSize(textSize1);
            tv_text1.setText(line1);
            tv_text1.setVisibility(View.VISIBLE);
        } else {
            tv_text1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(line2)) {
            tv_text2.setTextColor(Color.parseColor(color2));
            tv_text2.setTextSize(textSize2);
            tv_text2.setText(line2);
            tv_text2.setVisibility(View.VISIBLE);
        } else {
            tv_text2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(line3)) {
            tv_text3.setTextColor(Color.parseColor(color3));
            tv_text3.setTextSize(textSize3);
            tv_text3.setText(line3);
            tv_text3.setVisibility(View.VISIBLE);
        } else {
            tv_text3.setVisibility(View.GONE);
        }

        return inflate;
    }

    /**
     * Centered three-line toast. Each color and size argument styles the line in the same
     * position; for example, text2 uses color2 and textSize2.
     */
    public static void showMultiLineToast(Context context, String text1, String text2, String text3,
            String color1, String color2,  String color3,
            int textSize1, int textSize2, int textSize3) {
        MainThreadRunner.post(() -> {
            cancelCurrentToast();
            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat2.hookToast(getCurrentToast());
            }
            getCurrentToast().setView(createTripleTextView(context, text1, text2, text3, color1, color2, color3, textSize1, textSize2, textSize3));
            getCurrentToast().setGravity(Gravity.CENTER, 0, 0);
            getCurrentToast().show();
        }, false);
    }

    /**
     * Centered counterpart of showBigTextViewTop that builds its view with createBigTextView3Lines
     * instead of createBigTextView.
     */
    public static void showBigTextViewCenter(Context context, String content) {
        MainThreadRunner.post(() -> {
            cancelCurrentToast();
            setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                ToastCompat2.hookToast(getCurrentToast());
            }
            getCurrentToast().setView(createBigTextView3Lines(context, content));
            getCurrentToast().setGravity(Gravity.CENTER, 0, 0);
            getCurrentToast().show();
        }, false);
    }
}
