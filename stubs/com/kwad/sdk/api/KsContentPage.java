// Stand-in for the Kuaishou ad and content SDK (com.kwad.sdk): a page that plays the episodes of a drama.
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeData;

public interface KsContentPage {
    /** The page to show; the stand-in's page is blank. */
    androidx.fragment.app.Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    class ContentItem {
        public String id;
        public int position;
        public long videoDuration;
        public KSTubeData tubeData;
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        default void onPageResume(ContentItem item) {
        }

        default void onPagePause(ContentItem item) {
        }

        default void onPageLeave(ContentItem item) {
        }
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
