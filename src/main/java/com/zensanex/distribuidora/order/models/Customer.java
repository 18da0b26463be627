/*
 * Stores a customer as Gson reads it from an order's delivery address, and Realm keeps it. Every
 * field has a realmGet$/realmSet$ pair. The two public getters read through those pairs, so a
 * Realm proxy that overrides them answers instead of the plain fields.
 */
package com.zensanex.distribuidora.order.models;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_order_models_CustomerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The customer who placed an order.
 */
public class Customer extends RealmObject
        implements com_zensanex_distribuidora_order_models_CustomerRealmProxyInterface {

    /**
     * An Integer, so it stays null when the JSON carries no id; this type has no primary key.
     */
    private Integer id;
    private String name;
    private String cellphone;
    private String email;
    private String gender;
    /**
     * A plain int, so it reads 0 when the JSON leaves it out.
     */
    private int active;
    private String password;
    private String imageId;
    /**
     * This and the two timestamps stay as the JSON's text; nothing here parses them as dates.
     */
    private String birthday;
    private String createdAt;
    private String updatedAt;

    /**
     * Only a Realm proxy subclass takes the branch, which has the proxy set up its object context;
     * an instance that Gson or a caller makes with new skips it.
     */
    public Customer() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the accessor rather than the field, so a managed object answers from Realm.
     */
    public String getCellphone() {
        return realmGet$cellphone();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$cellphone() {
        return cellphone;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public int realmGet$active() {
        return active;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$imageId() {
        return imageId;
    }

    @Override
    public String realmGet$birthday() {
        return birthday;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$cellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$active(int active) {
        this.active = active;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$imageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
