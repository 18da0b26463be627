/*
 * Realm-persisted record holding only an id and a name.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * The style of a product group.
 */
public class ProductStyle extends RealmObject {

    private Integer id;
    private String name;
}
