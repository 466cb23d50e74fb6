package unnamed;

import android.widget.TextView;

public class ProgressTextUpdater extends TextViewHolder {
    public ProgressTextUpdater(TextView textView) {
        super(textView);
    }

    @Override
    public void onIndexSelected(int index) {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{Integer.valueOf(index)}));
        }
        if (index < 0) {
            ViewUtils.hide(textView);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712487196502L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
