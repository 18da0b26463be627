/*
 * Stores one company address as a Realm object that can cross Android components as a Parcelable
 * and be serialized to JSON with Gson. Public getters and setters pass through the
 * realmGet$/realmSet$ accessors. The Parcel constructor and writeToParcel move all twelve fields
 * in one shared order. Unlike Company, it creates no child objects and has no fromJSON.
 */
package com.zensanex.distribuidora.commoms.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexRequest;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Company holds this as its companyAddress and nests it inside its own parcel and JSON output.
 */
public class CompanyAddress extends RealmObject implements Parcelable, ZensanexRequest,
        com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxyInterface {

    /**
     * Android calls this to rebuild an address, and it forwards to the private Parcel constructor.
     */
    public static final Creator<CompanyAddress> CREATOR = new Creator<CompanyAddress>() {
        @Override
        public CompanyAddress createFromParcel(Parcel in) {
            return new CompanyAddress(in);
        }

        @Override
        public CompanyAddress[] newArray(int size) {
            return new CompanyAddress[size];
        }
    };

    /**
     * Nullable as a boxed field, but the Parcel constructor always gives it a number.
     */
    @PrimaryKey
    public Integer id;
    private String name;
    /**
     * An int here, unlike the String deliveryRadius on Company, so an unset value reads as 0.
     */
    private int deliveryRadius;
    private String address;
    private String number;
    private String complement;
    private String postalCode;
    /**
     * Coordinates are kept as strings, and this class does no parsing or range checks on them.
     */
    private String latitude;
    private String longitude;
    private String neighborhood;
    /**
     * type and townId are plain ints that default to 0. townId holds a numeric id, not a link to a
     * Town object.
     */
    private int type;
    private int townId;

    /**
     * Sets nothing else, so every field starts as null or 0.
     */
    public CompanyAddress() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, name, deliveryRadius,
     * seven strings, type and townId. Changing one side without the other misaligns every later
     * value.
     */
    private CompanyAddress(Parcel in) {
        realmSet$id(in.readInt());
        realmSet$name(in.readString());
        realmSet$deliveryRadius(in.readInt());
        realmSet$address(in.readString());
        realmSet$number(in.readString());
        realmSet$complement(in.readString());
        realmSet$postalCode(in.readString());
        realmSet$latitude(in.readString());
        realmSet$longitude(in.readString());
        realmSet$neighborhood(in.readString());
        realmSet$type(in.readInt());
        realmSet$townId(in.readInt());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes realmGet$id(), so id must be non-null before parceling. Null strings
        // are written as null and read back as null.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeInt(realmGet$deliveryRadius());
        dest.writeString(realmGet$address());
        dest.writeString(realmGet$number());
        dest.writeString(realmGet$complement());
        dest.writeString(realmGet$postalCode());
        dest.writeString(realmGet$latitude());
        dest.writeString(realmGet$longitude());
        dest.writeString(realmGet$neighborhood());
        dest.writeInt(realmGet$type());
        dest.writeInt(realmGet$townId());
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getComplement() {
        return realmGet$complement();
    }

    public void setComplement(String complement) {
        realmSet$complement(complement);
    }

    public String getPostalCode() {
        return realmGet$postalCode();
    }

    public void setPostalCode(String postalCode) {
        realmSet$postalCode(postalCode);
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getNeighborhood() {
        return realmGet$neighborhood();
    }

    public void setNeighborhood(String neighborhood) {
        realmSet$neighborhood(neighborhood);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getDeliveryRadius() {
        return realmGet$deliveryRadius();
    }

    public void setDeliveryRadius(int deliveryRadius) {
        realmSet$deliveryRadius(deliveryRadius);
    }

    public int getTownId() {
        return realmGet$townId();
    }

    public void setTownId(int townId) {
        realmSet$townId(townId);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Gson reflects over the fields. The int fields always appear in the output, and null strings
     * are left out by default.
     */
    public String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Unmanaged accessors that each return the raw field. A managed Realm proxy overrides them to
     * read stored data.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$complement() {
        return complement;
    }

    @Override
    public int realmGet$deliveryRadius() {
        return deliveryRadius;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$neighborhood() {
        return neighborhood;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public int realmGet$townId() {
        return townId;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    /**
     * Each setter only assigns the field; no value is checked, trimmed or converted.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$complement(String complement) {
        this.complement = complement;
    }

    @Override
    public void realmSet$deliveryRadius(int deliveryRadius) {
        this.deliveryRadius = deliveryRadius;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$neighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$townId(int townId) {
        this.townId = townId;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
