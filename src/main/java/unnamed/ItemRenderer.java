/*
 * Builds an item view and binds one typed item to it by index.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ItemRenderer<T> {
    View createView(Context context);
    void bind(Context context, int index, T item);
}
