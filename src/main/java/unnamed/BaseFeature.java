package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新组件（Header / Footer）的基础接口
 * @see #getView() 获取视图
 * @see #getSpinnerStyle() 获取 Spinner 的 样式（用于确定联动方式）
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "SameParameterValue", "WeakerAccess"})
public interface BaseFeature extends RefreshStateListener {
    /**
     * 获取  Spinner 的本视图
     * 不可为 null
     */
    @SuppressWarnings({"AlibabaAvoidNeedlessNewObject", "SpellCheckingInspection"})
    @NonNull
    View getView();

    /**
     * 获取 Spinner 的 样式（用于确定联动方式）
     */
    @SuppressWarnings("AlibabaAvoidNeedlessNewObject")
    @NonNull
    SpinnerStyle getSpinnerStyle();


    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    boolean isSupported();

    /**
     * 结束刷新时调用
     *
     * @param layout     Spinner所附加到的RefreshLayout
     * @param isGood     true 表示刷新成功，否则表示刷新失败
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    int onFinish(@NonNull RefreshLayout layout, boolean isGood );




    //region Abstract methods of RefreshKernelImpl

    /**
     * 初始化完毕时调用
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight);


    /**
     * 手指拖动或回弹时调用（会连续多次调用）
     *
     * @param isDragging 是否正在被拖动中
     * @param percent    当前动量
     * @param offset     当前下拉的 spinner 像素高度
     * @param height     初始高度
     * @param extendHeight 可扩展高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);


    /**
     * @param herementum 当前动量
     * @param spinner    当前 spinner 像素高度
     * @param height     初始高度
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleasing(float herementum, int spinner, int height );


    /**
     * 释放时调用
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onReleased(@NonNull RefreshLayout kernel, int height, int extendHeight);


    /**
     * 动画开始时调用，此时您可以执行一些动画
     * @param kernel
     * @param height
     * @param extendHeight
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStartAnimator(@NonNull RefreshLayout kernel, int height, int extendHeight);
    //endregion



    /**
     * 设置主题颜色
     *
     * @param colors 主题颜色
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void setPrimaryColors(@ColorInt int... colors);
}
