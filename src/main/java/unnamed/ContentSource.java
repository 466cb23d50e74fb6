/*
 * Declares a ContentHolder that loads content by id into a ContentListener and builds a Fragment
 * for a content id. It also nests EmptyContentSource, a placeholder implementation that loads
 * nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容源
 */
public interface ContentSource extends ContentHolder {
    void loadContent(String contentId, ContentListener listener);

    Fragment createFragment(String contentId);

    /**
     * Null-object source: it reports ContentType.UNKNOWN, never calls the listener, and returns a
     * fresh blank Fragment on each createFragment call, so callers can use it where no real source
     * exists.
     */
    final class EmptyContentSource implements ContentSource {
        @Override
        public ContentType getType() {
            long currentTimeMillis = System.currentTimeMillis();
            ContentType type = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        @Override
        public void loadContent(String contentId, ContentListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment createFragment(String contentId) {
            long currentTimeMillis = System.currentTimeMillis();
            Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void onDestroy() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1712487201788L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
