/*
 * Holds one saved version of a company address as a Realm-stored record. It links to the
 * CompanyAddress, the Town and the Company, and keeps the postal code, street fields, coordinates,
 * an integer type and a delivery radius. Each public getter and setter goes through the matching
 * realmGet$ or realmSet$ accessor instead of the field. On a plain instance those accessors read
 * and write the field, and a Realm proxy subclass can override them to use the database. A new
 * field needs all three parts: the field, its accessor pair and its getter and setter.
 */
package com.zensanex.distribuidora.commoms.models.company;

import com.zensanex.distribuidora.order.models.Town;

import io.realm.RealmObject;
import io.realm.com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CompanyAddressHistory extends RealmObject
        implements com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxyInterface {

    /**
     * Links to the CompanyAddress this record belongs to, stored as an object reference that can
     * be null until it is set.
     */
    private CompanyAddress companyAddress;
    private Town town;
    private Company company;
    private String postalCode;
    private String address;
    private String number;
    private String complement;
    private String neighborhood;
    /**
     * Latitude and longitude are kept as text, so any parsing into numbers happens in the caller;
     * both are null until set.
     */
    private String latitude;
    private String longitude;
    /**
     * The type and the delivery radius are primitives, so a new instance starts them at 0 rather
     * than null.
     */
    private int type;
    private int deliveryRadius;

    /**
     * A plain new instance fails the instanceof check and does nothing here; only a Realm proxy
     * instance gets its object context injected.
     */
    public CompanyAddressHistory(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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

    public Company getCompany() {
        return realmGet$company();
    }

    public void setCompany(Company company) {
        realmSet$company(company);
    }

    public Town getTown() {
        return realmGet$town();
    }

    public void setTown(Town town) {
        realmSet$town(town);
    }

    public CompanyAddress getCompanyAddress() {
        return realmGet$companyAddress();
    }

    public void setCompanyAddress(CompanyAddress companyAddress) {
        realmSet$companyAddress(companyAddress);
    }

    /**
     * On an unmanaged instance these realmGet$ methods are plain field reads, so a getter returns
     * exactly what the last setter stored.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public Company realmGet$company() {
        return company;
    }

    @Override
    public CompanyAddress realmGet$companyAddress() {
        return companyAddress;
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
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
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
    public Town realmGet$town() {
        return town;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    /**
     * The realmSet$ methods store the value or reference as given, with no checks, so null and 0
     * are accepted for every field.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$company(Company company) {
        this.company = company;
    }

    @Override
    public void realmSet$companyAddress(CompanyAddress companyAddress) {
        this.companyAddress = companyAddress;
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
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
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
    public void realmSet$town(Town town) {
        this.town = town;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
