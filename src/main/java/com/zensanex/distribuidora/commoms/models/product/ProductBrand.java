/*
 * A Realm model with an id, a name and two timestamp strings, none with an accessor.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * The brand of a product.
 */
public class ProductBrand extends RealmObject {

    private Integer id;
    private String name;
    private String createdAt;
    private String updatedAt;
}
