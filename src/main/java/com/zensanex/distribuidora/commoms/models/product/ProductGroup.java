/*
 * Realm-persisted record naming a group and linking it to its style by the productStyleId number,
 * with text timestamps.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * A group of product types, of a style.
 */
public class ProductGroup extends RealmObject {

    private Integer id;
    private String name;
    private Integer productStyleId;
    private String createdAt;
    private String updatedAt;
}
