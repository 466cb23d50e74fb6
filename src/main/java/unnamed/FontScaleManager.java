/*
 * Fixes the app's font scale to one of two steps, based on the system font scale read from the
 * first Resources passed in. A system scale up to 1.29 gives 1.0 and anything larger gives 1.3.
 * The value is computed once and reused for the life of the singleton. applyScale writes that step
 * into a Resources configuration. getScale returns it rounded to two decimals: 1.3f is held as
 * 1.2999999523 and rounds half-up to 1.30.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 控制字体相关的管理类
 **/
public class FontScaleManager {
    /**
     * -1 marks "not yet computed" for both scales.
     */
    private float fontScale = -1;
    private float systemFontScale = -1;
    private Double roundedScale;
    private FontScaleManager() {
    }
    public static class SingletonHolder {
        private static final FontScaleManager instance = new FontScaleManager();

        private SingletonHolder() {
        }

        public static FontScaleManager getInstance() {
            return instance;
        }
    }
    public static FontScaleManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns early once roundedScale exists, so later calls with other Resources never change the
     * chosen step.
     */
    private void updateScale(Resources resources) {
        if(roundedScale != null) {
            return;
        }
        if (systemFontScale == -1) {
            systemFontScale = resources.getConfiguration().fontScale;
            if (fontScale == -1) {
                if (systemFontScale <= 1.29) {
                    fontScale = 1f;
                }else {
                    fontScale = 1.3f;
                }
                roundedScale = new BigDecimal(fontScale).setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
        }
    }

    public Resources applyScale(Resources resources) {
        updateScale(resources);
        return applyFontScale(resources, fontScale);
    }

    public double getScale(Resources resources){
        updateScale(resources);
        return roundedScale;
    }

    /**
     * Forces 1 regardless of the computed step.
     */
    public Resources resetScale(Resources resources) {
        return applyFontScale(resources, 1);
    }

    public Resources applyFontScale(Resources resources, float fontScale){
        // Skips updateConfiguration when the scale already matches; otherwise it pushes the
        // changed configuration with the current display metrics.
        if (resources.getConfiguration().fontScale != fontScale) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = fontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    /**
     * Pins text zoom at 100 percent for every page.
     */
    public void applyWebViewZoom(WebView webView, String url) {
        webView.getSettings().setTextZoom(100);
    }
}
