/*
 * A callback pair: a successful load gives the place id with its items, and a failure gives only a
 * message.
 */
package unnamed;

import java.util.List;

/** Receives the content items a content source loaded for a place, or why loading failed. */
public interface ContentListener {

    void onLoadedContent(String placeId, List<AdItem> items);

    void onLoadedContentError(String message);
}
