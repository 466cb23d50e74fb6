package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentStarter {
    /**
     * 启动内容流
     *
     * @param activity  Activity
     * @param request   内容请求
     * @param config    内容流配置
     */
    void start(Activity activity, AdRequest request, ContentConfig config);
}
