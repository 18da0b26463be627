/*
 * writeToParcel pairs with the Parcel constructor, which CREATOR calls, and writeObject pairs with
 * readObject. All four use the realmGet$/realmSet$ accessors rather than the fields, so a managed
 * proxy supplies or receives the values.
 */
package com.zensanex.distribuidora.order.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_order_models_StateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * A state of a country. It travels in a Parcel and through Java serialization inside a Town, so
 * both write id, name, initial, createdAt, updatedAt, country in that order, and each reader keeps
 * that order.
 */
public class State extends RealmObject implements Parcelable, Serializable,
        com_zensanex_distribuidora_order_models_StateRealmProxyInterface {

    private Integer id;
    private Date createdAt;
    private Date updatedAt;
    private String name;
    private String initial;
    private Country country;

    public State() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * CREATOR calls this. readValue with this class's loader restores the Integer and the Dates,
     * and gives null where null was written. A slot read out of turn misreads every slot after it.
     */
    protected State(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id((Integer) in.readValue(getClass().getClassLoader()));
        realmSet$name(in.readString());
        realmSet$initial(in.readString());
        realmSet$createdAt((Date) in.readValue(getClass().getClassLoader()));
        realmSet$updatedAt((Date) in.readValue(getClass().getClassLoader()));
        // The Country was written by writeValue; since it is Serializable and not Parcelable, it
        // comes back through Java serialization.
        realmSet$country((Country) in.readValue(getClass().getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue handles a null id, while writeString below handles a null name or initial.
        dest.writeValue(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$initial());
        dest.writeValue(realmGet$createdAt());
        dest.writeValue(realmGet$updatedAt());
        dest.writeValue(realmGet$country());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptor is written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild a State from a Parcel, so it
     * must keep this name.
     */
    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            // Gives an array of nulls of the asked size, for parcels that hold State arrays.
            return new State[size];
        }
    };

    /**
     * Goes through the accessors, as Town does, rather than the fields.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // With no defaultWriteObject call, only these six values are written, so a new field must
        // be added here and in readObject at the same position.
        oos.writeObject(realmGet$id());
        oos.writeObject(realmGet$name());
        oos.writeObject(realmGet$initial());
        oos.writeObject(realmGet$createdAt());
        oos.writeObject(realmGet$updatedAt());
        oos.writeObject(realmGet$country());
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // The casts follow the writer's order; a stream written in another order fails with
        // ClassCastException or swaps name and initial.
        realmSet$id((Integer) ois.readObject());
        realmSet$name((String) ois.readObject());
        realmSet$initial((String) ois.readObject());
        realmSet$createdAt((Date) ois.readObject());
        realmSet$updatedAt((Date) ois.readObject());
        realmSet$country((Country) ois.readObject());
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$initial() {
        return initial;
    }

    @Override
    public Country realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$initial(String initial) {
        this.initial = initial;
    }

    @Override
    public void realmSet$country(Country country) {
        this.country = country;
    }
}
