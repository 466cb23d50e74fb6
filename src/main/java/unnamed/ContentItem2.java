/*
 * Declares a content item type with a final default implementation inheriting BaseContent.Default.
 */
package unnamed;

public interface ContentItem2 extends BaseContent {

    /**
     * 默认实现
     */
    final class DefaultContentItem extends BaseContent.Default implements ContentItem2 {

    }
}
