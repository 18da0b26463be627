/*
 * Represents a company user with an id, name, email, password and an optional CompanyImage. Realm
 * can store it, Android can pass it as a Parcelable, and it can be turned into JSON and parsed
 * back from JSON. Field access goes through the realmGet$ and realmSet$ accessors. The nested
 * image travels inside the same Parcel through CompanyImage's own Parcelable code. JSON work uses
 * Gson, so the JSON keys follow the field names.
 */
package com.zensanex.distribuidora.commoms.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexRequest;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

public class CompanyUser extends RealmObject implements ZensanexRequest,
        Parcelable, com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxyInterface {

    //ATTRIBUTES
    private long id;
    private String name;
    private String email;
    private String password;
    /**
     * Nested image object. It is parcelled and serialised together with the user, and it can be
     * null.
     */
    private CompanyImage image;

    //GETTERS AND SETTERS


    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public CompanyImage getImage() {
        return realmGet$image();
    }

    public void setImage(CompanyImage image) {
        realmSet$image(image);
    }

    //INHERITED METHODS


    public CompanyUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fields are read in the order writeToParcel writes them: long id, then name, email, password
     * and image. Both methods must change together.
     */
    private CompanyUser(Parcel in) {
        realmSet$id(in.readLong());
        realmSet$name(in.readString());
        realmSet$email(in.readString());
        realmSet$password(in.readString());
        // readParcelable needs CompanyImage's class loader to find its CREATOR. A null written by
        // writeParcelable comes back as null.
        realmSet$image((CompanyImage)in.readParcelable(CompanyImage.class.getClassLoader()));
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toJSON() {
        // Gson serialises every declared field, including the nested image as a JSON object inside
        // the user object.
        return new Gson().toJson(this);
    }

    /**
     * Does not use the instance it is called on. It turns the JSONObject back into text and lets
     * Gson build a new, unmanaged CompanyUser. Keys missing from the JSON leave id at 0 and the
     * other fields at null.
     */
    public CompanyUser fromJSON(JSONObject json) {
        return new Gson().fromJson(json.toString(), CompanyUser.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$email());
        dest.writeString(realmGet$password());
        // writeParcelable records the image's class name and then calls CompanyImage.writeToParcel
        // with the same flags, so the reader can rebuild the right type.
        dest.writeParcelable(realmGet$image(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds users from a Parcel through the private Parcel constructor. newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<CompanyUser> CREATOR = new Creator<CompanyUser>() {
        @Override
        public CompanyUser createFromParcel(Parcel in) {
            return new CompanyUser(in);
        }

        @Override
        public CompanyUser[] newArray(int size) {
            return new CompanyUser[size];
        }
    };

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public CompanyImage realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(CompanyImage image) {
        this.image = image;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }
}
