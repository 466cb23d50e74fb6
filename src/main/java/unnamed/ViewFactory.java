package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 视图工厂
 */
public interface ViewFactory {

    /**
     * 创建一个视图holder
     * @param viewType          视图类型
     * @param context           Context
     * @param parent            ViewGroup
     * @param adMaterial        广告数据
     * @return                  NativeAdViewHolder
     */
    NativeAdViewHolder createView(int viewType, Context context, ViewGroup parent, AbstractAdRenderer<?> adMaterial);
}
