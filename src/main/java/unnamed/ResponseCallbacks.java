/*
 * Adapts Volley's listener interfaces so an implementer writes one method each: handleResponse for
 * answers and onError for errors. Volley's own callback methods are defaults that forward to
 * these, so a listener can be handed to a request directly.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The callbacks of the app's Volley requests. Each is a Volley listener, so that a request hands
 * its answer or its error straight to it.
 */
public final class ResponseCallbacks {

    private ResponseCallbacks() {
    }

    /** Receives the parsed answer of a request. */
    public interface ResponseListener<T> extends Response.Listener<T> {

        void handleResponse(T response);

        @Override
        default void onResponse(T response) {
            handleResponse(response);
        }

        /**
         * A second entry point that also ends in handleResponse.
         */
        default void onSuccess(T response) {
            handleResponse(response);
        }
    }

    /** Receives the error of a request. */
    public interface ErrorListener extends Response.ErrorListener {

        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }

    /** Receives the error of a request that a builder holds. */
    public interface ErrorCallback extends ErrorListener {
    }
}
