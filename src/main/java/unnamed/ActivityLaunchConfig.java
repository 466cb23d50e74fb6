package unnamed;

import android.app.Activity;

/**
 * 启动 activity 配置
 */
public class ActivityLaunchConfig {
    // 全屏
    public boolean fullscreen;
    // 有标题栏
    public boolean hasTitleBar;
    // activity 配置
    public LogOptions configuration;
    // 类
    public Class<? extends Activity> activityClass;
}
