/*
 * Holds the user record returned by login. Gson fills it from the server JSON, Realm stores it
 * keyed by id, and Parcelable lets it travel between components. It carries a nested Company,
 * which LoginController uses to attach the saved CompanyUser.
 */
package com.zensanex.distribuidora.user.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.requests.ZensanexResponse;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class LoginResponse extends RealmObject implements ZensanexResponse, Parcelable {
    /**
     * Because id is the primary key, copyToRealmOrUpdate replaces any stored row with the same id
     * instead of adding a second one.
     */
    @PrimaryKey
    private int id;
    private String name, email;
    private int active, companyId;
    private String createdAt, updateAt;
    private Company company;

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or the values shift into
     * the wrong fields.
     */
    protected LoginResponse(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.email = in.readString();
        this.active = in.readInt();
        this.companyId = in.readInt();
        this.createdAt = in.readString();
        this.updateAt = in.readString();
        this.company = in.readParcelable(Company.class.getClassLoader());
    }

    public LoginResponse() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    @Override
    public LoginResponse fromJSON(JSONObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), LoginResponse.class);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The write order here mirrors the Parcel constructor; the two must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(email);
        parcel.writeInt(active);
        parcel.writeInt(companyId);
        parcel.writeString(createdAt);
        parcel.writeString(updateAt);
        parcel.writeParcelable(company, i);
    }

    public static final Creator<LoginResponse> CREATOR = new Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel parcel) {
            return new LoginResponse(parcel);
        }

        @Override
        public LoginResponse[] newArray(int i) {
            return new LoginResponse[i];
        }
    };

    /**
     * Serializes the fields with Gson using the same names that fromJSON reads.
     */
    public String toJSON(){
        return new Gson().toJson(this);
    }
}
