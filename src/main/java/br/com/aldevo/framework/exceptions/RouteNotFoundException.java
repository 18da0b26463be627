/*
 * A VolleyError subtype meaning no route was found. Each constructor passes its response, message
 * or cause straight to VolleyError, and the no-argument one sets none of them.
 */
package br.com.aldevo.framework.exceptions;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class RouteNotFoundException extends VolleyError {

    public RouteNotFoundException() {
    }

    public RouteNotFoundException(NetworkResponse response) {
        super(response);
    }

    public RouteNotFoundException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public RouteNotFoundException(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public RouteNotFoundException(Throwable cause) {
        super(cause);
    }
}
