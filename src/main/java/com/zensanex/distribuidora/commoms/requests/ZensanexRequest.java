/*
 * Contract for a type that writes itself out as JSON text.
 */
package com.zensanex.distribuidora.commoms.requests;

public interface ZensanexRequest {

    public String toJSON();

}
