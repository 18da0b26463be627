/*
 * A VolleyError subtype meaning an address lookup found nothing. Each constructor passes its
 * response, message or cause straight to VolleyError, and the no-argument one sets none of them.
 */
package br.com.aldevo.framework.exceptions;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class AddressNotFoundException extends VolleyError {
    public AddressNotFoundException() {
    }

    public AddressNotFoundException(NetworkResponse response) {
        super(response);
    }

    public AddressNotFoundException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public AddressNotFoundException(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public AddressNotFoundException(Throwable cause) {
        super(cause);
    }
}
