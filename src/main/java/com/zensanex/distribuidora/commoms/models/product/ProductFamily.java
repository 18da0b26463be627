/*
 * Realm-persisted record with an id, a name and its creation and update times kept as text.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * A family of product categories.
 */
public class ProductFamily extends RealmObject {

    private Integer id;
    private String name;
    private String createdAt;
    private String updatedAt;
}
