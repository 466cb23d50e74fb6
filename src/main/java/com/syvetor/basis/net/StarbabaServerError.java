/*
 * A message set after construction overrides the one given to the constructor.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/**
 * An error that the app's server answered, with the message that it gave.
 */
public class StarbabaServerError extends VolleyError {

    private String message;

    public StarbabaServerError() {
    }

    public StarbabaServerError(String detail) {
        super(detail);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // A message from setMessage wins. Until one is set, the constructor's detail is returned,
        // or null after the no-argument constructor.
        return message != null ? message : super.getMessage();
    }
}
