/*
 * A VolleyError subtype that GeoCodeControler reports once the provider order is used up. Each
 * constructor passes its response, message or cause to VolleyError, and the empty one sets none.
 */
package br.com.aldevo.framework.exceptions;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class GeoCodeNotFoundException extends VolleyError {
    public GeoCodeNotFoundException() {
    }

    public GeoCodeNotFoundException(NetworkResponse response) {
        super(response);
    }

    public GeoCodeNotFoundException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public GeoCodeNotFoundException(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public GeoCodeNotFoundException(Throwable cause) {
        super(cause);
    }
}
