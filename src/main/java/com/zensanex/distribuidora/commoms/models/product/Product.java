/*
 * A Realm model with a name and a product type id; only the name has a getter.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * A product of the catalogue, such as a beer, of a given type.
 */
public class Product extends RealmObject {

    private Integer id;
    private String name;
    private Integer productTypeId;
    private String createdAt;
    private String updatedAt;

    public String getName() {
        return name;
    }
}
