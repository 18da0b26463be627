/*
 * A Realm record of only an id and a name, with no accessors or constructor of its own.
 */
package com.zensanex.distribuidora.order.models;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * The country of a state. Serializable, since a State travels with it.
 */
public class Country extends RealmObject implements Serializable {

    private Integer id;
    private String name;
}
