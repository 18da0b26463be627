/*
 * Realm-persisted record tying a named type to its group and its category by their ids, with
 * creation and update times as text.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * The type of a product, within a group and a category.
 */
public class ProductType extends RealmObject {

    private Integer id;
    private String name;
    private Integer productGroupId;
    private Integer productCategoryId;
    private String createdAt;
    private String updatedAt;
}
