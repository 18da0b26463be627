/*
 * A Realm model with an id, a name, the id of its family and two timestamp strings, none with an
 * accessor.
 */
package com.zensanex.distribuidora.commoms.models.product;

import io.realm.RealmObject;

/**
 * A category of product types, within a family.
 */
public class ProductCategory extends RealmObject {

    private Integer id;
    private String name;
    private Integer productFamilyId;
    private String createdAt;
    private String updatedAt;
}
