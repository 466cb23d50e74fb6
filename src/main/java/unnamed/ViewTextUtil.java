/*
 * Styles TextView content. One method wraps keyword matches in markup built from decoded strings
 * and renders it through Html.fromHtml. The other paints the text with a vertical two-color
 * gradient.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.widget.TextView;

public class ViewTextUtil {

    public static String markupPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static void highlightMatches(String keyword, String source, TextView targetView) {
        // replaceAll treats keyword as a regular expression, so characters such as '.' or '(' act
        // as pattern syntax.
        String newText = source.replaceAll(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}) + markupPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + keyword + StringDecoder.decode(new byte[]{}, new byte[]{}));
        CharSequence formatText = Html.fromHtml(newText);
        targetView.setText(formatText);
    }

    /**
     * 应用渐变色
     *
     * @param targetView TextView
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     */
    public static void applyGradientColor(TextView targetView, String startColor, String endColor) {
        // The gradient runs from y=0 to the text size in pixels, and CLAMP holds the end color
        // beyond it; Color.parseColor throws on a color string it cannot parse.
        Shader textShader = new LinearGradient(0, 0, 0, targetView.getPaint().getTextSize(),
                Color.parseColor(startColor), Color.parseColor(endColor),
                Shader.TileMode.CLAMP);
        targetView.getPaint().setShader(textShader);
        targetView.invalidate();
    }

}
