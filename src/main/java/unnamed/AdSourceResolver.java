/*
 * Looks up an ad channel listener and an integer limit per string key.
 */
package unnamed;

public interface AdSourceResolver {
    AdChannelListener getSource(String str);

    int getLimit(String str);
}
