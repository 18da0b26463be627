/*
 * Holds one company record as a Realm object that can also be sent between Android components as a
 * Parcelable and converted to and from JSON with Gson. Every public getter and setter goes through
 * the realmGet$/realmSet$ accessor pair, so a managed proxy can replace them with database reads
 * and writes while an unmanaged instance uses its own fields. Both constructors attach fresh
 * CompanyUser, CompanyAddress and CompanyImage children and stamp userId from the Distributor
 * singleton. The Parcel constructor then overwrites everything from the stream in the exact order
 * writeToParcel wrote it.
 */
package com.zensanex.distribuidora.commoms.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.requests.ZensanexRequest;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;
import com.zensanex.distribuidora.commoms.storage.Distributor;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.json.JSONObject;

/**
 * The ZensanexResponse<Company> contract is met by fromJSON, which builds a new Company rather
 * than filling this one.
 */
public class Company extends RealmObject implements Parcelable, ZensanexRequest, ZensanexResponse<Company>,
        com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxyInterface {

    /**
     * Lets Android rebuild a Company from a Parcel by delegating to the protected Parcel
     * constructor.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    /**
     * Boxed, so it can be null. On a managed proxy the field itself is not filled, so read it
     * through getId, which goes through realmGet$id.
     */
    @PrimaryKey
    public Integer id;
    private String name;
    private String shortName;
    private String type;
    private String email;
    private String telephone;
    private String cellphone;
    private String website;
    /**
     * Stored as text here, while CompanyAddress keeps its own deliveryRadius as an int. Nothing in
     * this class converts one into the other.
     */
    private String deliveryRadius;
    private String function;
    private String fiscalCode;

    /**
     * Both constructors give these three children fresh empty instances, so they start non-null. A
     * setter call or a parceled null can still replace them.
     */
    private CompanyUser companyUser;
    private CompanyAddress companyAddress;
    private CompanyImage image;

    /**
     * No public getter or setter exists for userId; it is reached only through realmGet$userId and
     * realmSet$userId.
     */
    private int userId;
    private int acceptedTermsOfUse;

    /**
     * Once the proxy context is ready, the children are created and userId is copied from
     * Distributor.getInstance().getId(), so a new Company already carries that id.
     */
    public Company() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setCompanyUser(new CompanyUser());
        setCompanyAddress(new CompanyAddress());
        setImage(new CompanyImage());

        realmSet$userId(Distributor.getInstance().getId());
    }

    /**
     * Repeats the default setup first, then reads the fields back in the order writeToParcel
     * writes them: id, ten strings, three parcelables, userId and acceptedTermsOfUse. Adding or
     * reordering a field in one method without the other shifts every later read.
     */
    protected Company(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setCompanyUser(new CompanyUser());
        setCompanyAddress(new CompanyAddress());
        setImage(new CompanyImage());

        realmSet$userId(Distributor.getInstance().getId());

        // readInt always yields a number, so a Company rebuilt from a Parcel never has a null id.
        setId(in.readInt());
        setName(in.readString());
        setShortName(in.readString());
        setType(in.readString());
        setEmail(in.readString());
        setTelephone(in.readString());
        setCellphone(in.readString());
        setWebsite(in.readString());
        setDeliveryRadius(in.readString());
        setFunction(in.readString());
        setFiscalCode(in.readString());
        // Each child is read with its own class loader. A null written by writeParcelable comes
        // back as null and replaces the default child created above.
        setCompanyUser(in.readParcelable(CompanyUser.class.getClassLoader()));
        setCompanyAddress(in.readParcelable(CompanyAddress.class.getClassLoader()));
        setImage(in.readParcelable(CompanyImage.class.getClassLoader()));
        // Overwrites the Distributor id set earlier, so the receiving side keeps the sender's
        // userId.
        realmSet$userId(in.readInt());
        setAcceptedTermsOfUse(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt unboxes getId(), so id must be non-null before the object is parceled.
        dest.writeInt(getId());
        dest.writeString(getName());
        dest.writeString(getShortName());
        dest.writeString(getType());
        dest.writeString(getEmail());
        dest.writeString(getTelephone());
        dest.writeString(getCellphone());
        dest.writeString(getWebsite());
        dest.writeString(getDeliveryRadius());
        dest.writeString(getFunction());
        dest.writeString(getFiscalCode());
        // Each child writes itself through its own writeToParcel, with the same flags passed down.
        dest.writeParcelable(getCompanyUser(), flags);
        dest.writeParcelable(getCompanyAddress(), flags);
        dest.writeParcelable(getImage(), flags);
        dest.writeInt(realmGet$userId());
        dest.writeInt(getAcceptedTermsOfUse());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * acceptedTermsOfUse is an int and is parceled with writeInt, so it has no null state and
     * defaults to 0.
     */
    public void setAcceptedTermsOfUse(int acceptedTermsOfUse) {
        realmSet$acceptedTermsOfUse(acceptedTermsOfUse);
    }

    public int getAcceptedTermsOfUse() {
        return realmGet$acceptedTermsOfUse();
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

    public String getShortName() {
        return realmGet$shortName();
    }

    public void setShortName(String shortName) {
        realmSet$shortName(shortName);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getTelephone() {
        return realmGet$telephone();
    }

    public void setTelephone(String telephone) {
        realmSet$telephone(telephone);
    }

    public String getCellphone() {
        return realmGet$cellphone();
    }

    public void setCellphone(String cellphone) {
        realmSet$cellphone(cellphone);
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public void setWebsite(String website) {
        realmSet$website(website);
    }

    public String getDeliveryRadius() {
        return realmGet$deliveryRadius();
    }

    public void setDeliveryRadius(String deliveryRadius) {
        realmSet$deliveryRadius(deliveryRadius);
    }

    public String getFunction() {
        return realmGet$function();
    }

    public void setFunction(String function) {
        realmSet$function(function);
    }

    public String getFiscalCode() {
        return realmGet$fiscalCode();
    }

    public void setFiscalCode(String fiscalCode) {
        realmSet$fiscalCode(fiscalCode);
    }

    public CompanyUser getCompanyUser() {
        return realmGet$companyUser();
    }

    public void setCompanyUser(CompanyUser companyUser) {
        realmSet$companyUser(companyUser);
    }

    public CompanyAddress getCompanyAddress() {
        return realmGet$companyAddress();
    }

    public void setCompanyAddress(CompanyAddress companyAddress) {
        realmSet$companyAddress(companyAddress);
    }

    /**
     * Gson walks the declared fields by reflection, so the nested children become nested JSON
     * objects, and null fields are left out by default.
     */
    public String toJSON() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Ignores this instance and returns a new Company parsed from the JSON text. Gson uses the
     * no-argument constructor, so the children and userId get their defaults first, and then any
     * keys present in the JSON overwrite them. For example, {"id":5} yields id 5 with empty child
     * objects and the Distributor's userId.
     */
    public Company fromJSON(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), Company.class);
    }

    public CompanyImage getImage() {
        return realmGet$image();
    }

    public void setImage(CompanyImage image) {
        realmSet$image(image);
    }

    /**
     * Plain field accessors for an unmanaged object. A managed Realm proxy overrides this
     * realmGet$/realmSet$ block so that it reads from the database instead.
     */
    @Override
    public int realmGet$acceptedTermsOfUse() {
        return acceptedTermsOfUse;
    }

    @Override
    public String realmGet$cellphone() {
        return cellphone;
    }

    @Override
    public CompanyAddress realmGet$companyAddress() {
        return companyAddress;
    }

    @Override
    public CompanyUser realmGet$companyUser() {
        return companyUser;
    }

    @Override
    public String realmGet$deliveryRadius() {
        return deliveryRadius;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$fiscalCode() {
        return fiscalCode;
    }

    @Override
    public String realmGet$function() {
        return function;
    }

    @Override
    public Integer realmGet$id() {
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
    public String realmGet$shortName() {
        return shortName;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    /**
     * Setters in this block only assign the field, with no validation, so any value is accepted,
     * including null for the object and String fields.
     */
    @Override
    public void realmSet$acceptedTermsOfUse(int acceptedTermsOfUse) {
        this.acceptedTermsOfUse = acceptedTermsOfUse;
    }

    @Override
    public void realmSet$cellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    @Override
    public void realmSet$companyAddress(CompanyAddress companyAddress) {
        this.companyAddress = companyAddress;
    }

    @Override
    public void realmSet$companyUser(CompanyUser companyUser) {
        this.companyUser = companyUser;
    }

    @Override
    public void realmSet$deliveryRadius(String deliveryRadius) {
        this.deliveryRadius = deliveryRadius;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$fiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    @Override
    public void realmSet$function(String function) {
        this.function = function;
    }

    @Override
    public void realmSet$id(Integer id) {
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
    public void realmSet$shortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }
}
