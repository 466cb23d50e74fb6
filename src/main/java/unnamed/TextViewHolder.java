/*
 * Holds a TextView through a weak reference for IndexListener subclasses, so the holder does not
 * keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements IndexListener {

    private WeakReference<TextView> textViewRef;

    public TextViewHolder(TextView view) {
        // A null view leaves the reference unset, and getTextView then returns null, just as it
        // does after the view has been collected.
        if (view != null) {
            textViewRef = new WeakReference<>(view);
        }
    }

    public TextView getTextView() {
        long start = System.currentTimeMillis();
        TextView view = textViewRef == null ? null : textViewRef.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712487196501L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }
}
