/*
 * Upgrades the on-device Realm schema one version at a time. Each step matches one stored version,
 * edits classes through the dynamic schema by their simple names, then bumps oldVersion so the
 * next step runs in the same call. The second step also sets a flag on the shared Distributor
 * singleton before it reshapes the catalogue classes.
 */
package com.zensanex.distribuidora.commoms.models.application;

import com.zensanex.distribuidora.commoms.storage.Distributor;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        if (oldVersion == 1) {
            schema.get("CustomerAddress")
                    .addField("townName", String.class)
                    .addField("stateName", String.class);

            // Incrementing lets a database at version 1 fall through into the version 2 step, so
            // it ends fully upgraded in one pass instead of stopping halfway.
            oldVersion++;
        }

        // Databases already at version 2 enter here directly. Versions 0, or 3 and above, match
        // neither step and leave the schema untouched.
        if (oldVersion == 2) {
            Distributor.getInstance().setUpdateItens(false);

            // createdAt and updatedAt are dropped and re-added as String because the schema API
            // cannot change a field's type in place. Any stored timestamps are lost and the new
            // fields start empty. The new Integer fields are nullable, so existing rows get null
            // for them.
            schema.get("Item")
                    .removeField("name")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("packageId", Integer.class)
                    .addField("productId", Integer.class)
                    .addField("imageId", Integer.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            // The same drop-and-re-add turns the timestamp pair into Strings on each remaining
            // catalogue class below, and some classes also gain Integer id fields.
            schema.get("Package")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("PackageKind")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("Product")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("productTypeId", Integer.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("ProductType")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("productGroupId", Integer.class)
                    .addField("productCategoryId", Integer.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("ProductGroup")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("productStyleId", Integer.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("ProductCategory")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("productFamilyId", Integer.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("ProductFamily")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);

            schema.get("ProductBrand")
                    .removeField("createdAt")
                    .removeField("updatedAt")
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class);
        }
    }
}
