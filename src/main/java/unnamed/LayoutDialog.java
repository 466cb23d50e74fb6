/*
 * A dialog that inflates its layout resource once, at construction, and installs that view as its
 * content when the dialog is created. Show and dismiss catch any exception, and a flag records
 * that the dialog has stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.basis.R;

public class LayoutDialog extends Dialog {
    public View contentView;
    private int layoutId;

    /**
     * Applies R.style.customDialog as the theme.
     */
    public LayoutDialog(Activity context, int resLayoutId) {
        this(context, R.style.customDialog, resLayoutId);
    }

    public LayoutDialog(Activity context, int theme, int resLayoutId) {
        super(context, theme);
        this.layoutId = resLayoutId;
        // Inflating with no parent makes the view exist before the first show, so callers can
        // reach its children through contentView early.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from dismissing is ignored.
            super.dismiss();
        } catch (Exception e){
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view inflated in the constructor.
        setContentView(contentView);
    }

    /**
     * Set only in onStop and never cleared here.
     */
    private boolean stopped;

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // A failed show is logged only when debug is on.
            if (DebugConfig.isDebug()){
                LogHelper2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
