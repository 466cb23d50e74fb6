/*
 * Abstract renderer for an item of type T with an optional listener, both passed to
 * AbstractAdRenderer; its view preparation binds nothing and only times itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemBinder<T> extends AbstractAdRenderer<T> {

    public ItemBinder(T item, @Nullable AdListener2 callback) {
        super(item, callback);
    }

    @Override
    public void prepareView(@NonNull ViewGroup parentView, @NonNull View childView) {
        long startTime = System.currentTimeMillis();

        long delta = System.currentTimeMillis() - startTime;
        if (delta > 1712487196311L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
