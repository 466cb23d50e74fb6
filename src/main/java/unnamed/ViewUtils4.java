/*
 * Static Android view helpers: one detaches a view from its parent and one converts
 * density-independent pixels to pixels using the display density.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils4 {
    /**
     * 将view从父控件中移除
     */
    public static void removeFromParent(View view) {
        long a = System.currentTimeMillis();
        // A null view is ignored.
        if (view != null) {
            ViewParent parent = view.getParent();
            // Only a ViewGroup parent can remove a child, so a view with any other kind of parent,
            // or with none, is left unchanged.
            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(view);
            }
        }
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196767L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int dp2px(Context context, float dpValue) {
        long a = System.currentTimeMillis();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28. Negative values round toward zero
        // instead, so -10dp gives -27.
        int i = (int) (dpValue * scale + 0.5f);
        long b = System.currentTimeMillis();
        long z = b - a;
        if (z > 1712487196767L) {
            System.out.println(z + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }
}
