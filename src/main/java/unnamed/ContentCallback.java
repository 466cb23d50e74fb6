package unnamed;

/**
 * Callbacks for ad and content impressions, clicks and data-load errors.
 */
public interface ContentCallback {

	void onAdImpression(String adTitle);

	void onAdClick();

	void onContentImpression(String contentId);

	void onContentClick();

	void loadDataError(String errorMsg);

}
