package unnamed;

import android.content.Context;

public interface AdInterceptor {
    /**
     * 检查广告是否应该展示。
     * @param context 上下文
     * @param adSource 广告源
     */
    boolean shouldShow(Context context, String adSource);

    /**
     * 设置下一个拦截器。
     * @param next 下一个拦截器
     */
    void setNext(AdInterceptor next);

    /**
     * 获取下一个拦截器。
     * @return 下一个拦截器
     */
    AdInterceptor getNext();
}
