/*
 * Shows toasts through one shared Toast that is created lazily from the application context and
 * reused for every later message, with only its text changed. showToast and showToastWithLength
 * post their work to the main thread through ThreadUtils2, so they return before the toast
 * appears. On API level 25 every Toast created here is passed to ToastCompat2.hookToast. makeToast
 * and makeToastFromResource build a fresh toast that is not shown and leave it to the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils3 {
    /**
     * Shared by both show methods and changed only through setCurrentToast, so its duration is
     * fixed by whichever call created it.
     */
    private static Toast currentToast;

    /**
     * Uses LENGTH_LONG only if this call creates the shared toast; an existing toast keeps its
     * duration.
     */
    public static void showToast(final Context context, final String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // The outer check avoids taking the class lock once the toast exists, and the
                // inner one stops a second toast being made.
                if (ToastUtils3.getCurrentToast() == null) {
                    synchronized (ToastUtils3.class) {
                        try {
                            if (ToastUtils3.getCurrentToast() == null) {
                                // The application context keeps the long-lived shared toast from
                                // holding the caller's context, such as an Activity. The empty
                                // text is only a placeholder that is replaced before show.
                                ToastUtils3.setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                                // Only API level 25 gets the ToastCompat2 hook; other levels use
                                // the plain Toast.
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                    ToastCompat2.hookToast(ToastUtils3.getCurrentToast());
                                }
                            }
                        } catch (Throwable e) {
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                            if (currentTimeMillis3 > 1712487196963L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }
                // Every message reuses the same Toast object, only its text being replaced before
                // show is called again.
                ToastUtils3.getCurrentToast().setText(message);
                ToastUtils3.getCurrentToast().show();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1712487196963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196963L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns its argument so that creating and storing a toast fits in one expression. Passing
     * null makes the next show call build a new toast.
     */
    public static Toast setCurrentToast(Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        currentToast = toast;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196963L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    /**
     * longDuration picks LENGTH_LONG or LENGTH_SHORT, but only when this call creates the shared
     * toast. After showToastWithLength(ctx, msg, false) has created it, later showToast calls also
     * show it for the short duration.
     */
    public static void showToastWithLength(final Context context, final String message, final boolean longDuration) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (ToastUtils3.getCurrentToast() == null) {
                    synchronized (ToastUtils3.class) {
                        try {
                            if (ToastUtils3.getCurrentToast() == null) {
                                ToastUtils3.setCurrentToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                    ToastCompat2.hookToast(ToastUtils3.getCurrentToast());
                                }
                            }
                        } catch (Throwable e) {
                            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                            if (currentTimeMillis3 > 1712487196963L) {
                                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            throw e;
                        }
                    }
                }
                ToastUtils3.getCurrentToast().setText(message);
                ToastUtils3.getCurrentToast().show();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1712487196963L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196963L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The result is neither cached nor shown, and the given context is used as is rather than its
     * application context.
     */
    public static Toast makeToast(Context context, CharSequence charSequence, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        Toast makeText = Toast.makeText(context, charSequence, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat2.hookToast(makeText);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196963L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return makeText;
    }

    /**
     * Resolves resId through the context's resources and then delegates to makeToast, so an
     * unknown id throws from getText before any toast is made.
     */
    public static Toast makeToastFromResource(Context context, @StringRes int resId, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        Toast makeToast = makeToast(context, context.getResources().getText(resId), duration);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196963L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return makeToast;
    }

    /**
     * Null until a show method's main-thread block has run or setCurrentToast has stored a toast.
     */
    public static Toast getCurrentToast() {
        long currentTimeMillis = System.currentTimeMillis();
        Toast toast = currentToast;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1712487196963L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }
}
