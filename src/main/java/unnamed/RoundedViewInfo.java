/*
 * Pairs a view with an int array of its rounded corners, both stored as given.
 */
package unnamed;

import android.view.View;

/**
 * 圆角视图信息
 */
public class RoundedViewInfo {
    public View view;
    public int[] roundedCorners;

    public RoundedViewInfo(View view, int[] roundedCorners) {
        this.view = view;
        this.roundedCorners = roundedCorners;
    }
}
