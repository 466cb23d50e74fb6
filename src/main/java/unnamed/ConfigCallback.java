/*
 * Every answer has an empty default body, so an implementer overrides only the answers its request
 * gives, and any other call does nothing.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Answer of a config request: a position config (or its failure), or a parsed config of type T (or its error).
 * Each caller overrides the answers that its request gives.
 */
public interface ConfigCallback<T> {
    default void onPositionConfig(PositionConfigBean config) {
    }

    default void onFailure(int errorCode, String errorMsg) {
    }

    default void onSuccess(T data) {
    }

    default void onError(String error) {
    }
}
