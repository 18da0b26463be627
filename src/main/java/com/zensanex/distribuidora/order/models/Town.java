/*
 * Holds one town record (id, name, a State, creation and update dates) as a Realm model that can
 * also be passed through an Android Parcel or Java serialization. Every public getter and setter
 * goes through a realmGet$/realmSet$ pair. Those accessors read and write the private fields
 * directly, so a subclass overriding them changes where all data lives. The Parcel constructor and
 * writeToParcel, and likewise readObject and writeObject, must keep one field order: id, name,
 * state, createdAt, updatedAt.
 */
package com.zensanex.distribuidora.order.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_order_models_TownRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class Town extends RealmObject implements Parcelable, Serializable,
        com_zensanex_distribuidora_order_models_TownRealmProxyInterface {


    private String name;
    private State state;
    private Integer id;
    private Date createdAt;
    private Date updatedAt;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Town() {
        super();
        // When this instance is a RealmObjectProxy subclass, its object context is injected before
        // the realmSet$ calls below, which such a subclass may override.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The id starts at 0 rather than null. writeToParcel unboxes it with writeInt, so it must
        // not be null when parceling.
        realmSet$id(0);
        this.realmSet$createdAt(null);
        this.realmSet$updatedAt(null);
    }

    /**
     * Rebuilds a Town from a Parcel filled by writeToParcel, after first applying the same
     * defaults as the no-argument constructor. Reads must follow the write order exactly, because
     * Parcel values carry no field names.
     */
    protected Town(Parcel in) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(0);
        this.realmSet$createdAt(null);
        this.realmSet$updatedAt(null);

        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
        // readValue restores State and Date objects using this class's loader; each was written
        // with writeValue, which also records null values.
        this.realmSet$state((State) in.readValue(getClass().getClassLoader()));
        this.realmSet$createdAt((Date) in.readValue(getClass().getClassLoader()));
        this.realmSet$updatedAt((Date) in.readValue(getClass().getClassLoader()));
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return realmGet$name();
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * 
     * @return
     *     The state
     */
    public State getState() {
        return realmGet$state();
    }

    /**
     * 
     * @param state
     *     The state
     */
    public void setState(State state) {
        realmSet$state(state);
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(Date createdAt) {
        this.realmSet$createdAt(createdAt);
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public Date getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(Date updatedAt) {
        this.realmSet$updatedAt(updatedAt);
    }

    /**
     * Custom Java serialization writes the five values in a fixed order instead of using default
     * field serialization, and readObject must read them back in the same order and types.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(this.realmGet$id());
        oos.writeObject(this.realmGet$name());
        oos.writeObject(this.realmGet$state());
        oos.writeObject(this.realmGet$createdAt());
        oos.writeObject(this.realmGet$updatedAt());
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // The id is read as an Integer and unboxed, so a stream carrying a null id fails here with
        // NullPointerException.
        this.realmSet$id(((Integer) ois.readObject()).intValue());
        this.realmSet$name((String) ois.readObject());
        this.realmSet$state((State) ois.readObject());
        this.realmSet$createdAt((Date) ois.readObject());
        this.realmSet$updatedAt((Date) ois.readObject());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeValue(this.realmGet$state());
        dest.writeValue(this.realmGet$createdAt());
        dest.writeValue(this.realmGet$updatedAt());
    }

    @Override
    public Date realmGet$createdAt() {
        return createdAt;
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
    public State realmGet$state() {
        return state;
    }

    @Override
    public Date realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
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
    public void realmSet$state(State state) {
        this.state = state;
    }

    @Override
    public void realmSet$updatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Parcelable requires this static CREATOR. Android calls createFromParcel to rebuild one Town
     * and newArray to allocate arrays of them.
     */
    public static final Creator<Town> CREATOR = new Creator<Town>() {
        @Override
        public Town createFromParcel(Parcel in) {
            return new Town(in);
        }

        @Override
        public Town[] newArray(int size) {
            return new Town[size];
        }
    };
}
