/*
 * A Dialog built on the given context that stores an OnInputListener, whose onInput takes the
 * entered string.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class PromptDialog extends Dialog {
    /**
     * Replaced on each setListener call. A null listener is accepted and stored.
     */
    private OnInputListener listener;

    public PromptDialog(Context context, String title) {
        super(context);
    }

    public void setListener(OnInputListener listener) {
        long start = System.currentTimeMillis();
        try {
            this.listener = listener;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1712487197364L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface OnInputListener {
        void onInput(String input);

    }
}
