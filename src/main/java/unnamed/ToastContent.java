/*
 * Plain data holder of eight public string fields for toast text; all start null.
 */
package unnamed;

public class ToastContent {
    public String title;
    public String content;
    public String tipText;
    public String buttonText;
    public String remark;
    public String message;
    public String footer;
    public String subtitle;
}
