/*
 * A VolleyError subtype that GeoCodeControler reports when the device has no network before a
 * retry. Its constructors pass their response, message or cause straight to VolleyError, and the
 * empty one sets none.
 */
package br.com.aldevo.framework.exceptions;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class NoConnectivityException extends VolleyError {
    public NoConnectivityException() {
    }

    public NoConnectivityException(NetworkResponse response) {
        super(response);
    }

    public NoConnectivityException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public NoConnectivityException(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public NoConnectivityException(Throwable cause) {
        super(cause);
    }
}
