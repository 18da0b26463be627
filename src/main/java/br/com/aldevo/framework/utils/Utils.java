/*
 * Two static helpers with no shared state: one encodes query text, the other picks an address.
 */
package br.com.aldevo.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

import br.com.aldevo.framework.models.Endereco;

import java.util.List;

/**
 * Helpers shared by the geocoders and the controllers.
 */
public class Utils {

    /** The text encoded as a URL query value (UTF-8; a space becomes %20). */
    public static String getStringEnconded(String texto) {
        return Uri.encode(texto);
    }

    /** The first address that has a street, or null when none has. */
    public static Endereco pegaPrimeiroEnderecoComRua(List<Endereco> enderecos) {
        // Scans in list order, so the earliest address with a non-empty street wins; an empty list
        // gives null, and a null list throws.
        for (Endereco endereco : enderecos) {
            if (!TextUtils.isEmpty(endereco.getRua())) {
                return endereco;
            }
        }
        return null;
    }
}
