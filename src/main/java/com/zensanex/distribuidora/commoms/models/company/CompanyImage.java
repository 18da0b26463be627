/*
 * Describes an image by id, name, type and content string. Realm can store it, Android can pass it
 * between components as a Parcelable, and it can be sent as JSON through the ZensanexRequest
 * contract. Getters, setters, Parcel writing and the Parcel constructor all go through the
 * realmGet$ and realmSet$ accessors, so a Realm proxy can supply the values. The Parcel write
 * order and read order must match field for field.
 */
package com.zensanex.distribuidora.commoms.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexRequest;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CompanyImage extends RealmObject implements ZensanexRequest, Parcelable,
        com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxyInterface {

    //ATTRIBUTES
    private int id;
    private String name;
    private String type;
    private String content;

    //GETTERS AND SETTERS


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    //INHERITED METHODS


    private CompanyImage(Parcel in) {
        // Reads in the order writeToParcel writes: int id, then name, type and content. Changing
        // one side alone shifts every later value into the wrong field.
        realmSet$id(in.readInt());
        realmSet$name(in.readString());
        realmSet$type(in.readString());
        realmSet$content(in.readString());
        // Context injection runs after the four fields are set, and only when this instance is a
        // Realm proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public CompanyImage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The flags are not used here; writeString accepts null, so unset strings go through the
     * Parcel and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$type());
        dest.writeString(realmGet$content());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray returns an array
     * of the requested size filled with nulls.
     */
    public static final Creator<CompanyImage> CREATOR = new Creator<CompanyImage>() {
        @Override
        public CompanyImage createFromParcel(Parcel in) {
            return new CompanyImage(in);
        }

        @Override
        public CompanyImage[] newArray(int size) {
            return new CompanyImage[size];
        }
    };

    /**
     * Gson reads the fields reflectively, so the JSON keys are the field names id, name, type and
     * content. A new Gson instance is built on every call.
     */
    @Override
    public String toJSON() {
        return new Gson().toJson(this);
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
