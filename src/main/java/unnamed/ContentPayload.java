/*
 * Four public string fields, null until the parser sets them.
 */
package unnamed;

/**
 * 内容页的跳转参数（JSON 解析而来）：标题、目标地址、来源与类型
 */
public final class ContentPayload {
    public String title;
    public String targetUrl;
    public String source;
    public String type;
}
