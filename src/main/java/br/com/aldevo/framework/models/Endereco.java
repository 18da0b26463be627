/*
 * Holds one address as plain string fields plus lat/lon doubles, filled through setters by the
 * geocoders' montaGeoCode or by app code. Passing it between Android components goes through
 * Parcelable: writeToParcel and the private Parcel constructor must handle the fields in the same
 * order, and CREATOR rebuilds the object from a Parcel.
 */
package br.com.aldevo.framework.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

/**
 * An address found by a geocoder (or built by the app), with the provider that found it. The
 * position is kept once, as lat/lon: setGeoPosicao sets the same two values. Every field travels
 * in the Parcel.
 */
public class Endereco implements Parcelable {

    /**
     * Has a setter but no getter, and is read only when the Parcel is written.
     */
    private GeoCodeEnum geoCodeEnum;
    private String rua;
    private String numero;
    private String bairro;
    private String cidade;
    private String estado;
    private String pais;
    private String cep;
    private String enderecoCompleto;
    /**
     * 0.0 until set, so a position never set cannot be told apart from 0,0.
     */
    private double lat;
    private double lon;

    public Endereco() {
    }

    private Endereco(Parcel in) {
        // -1 stands for no provider and GeoCodeEnum.from gives null for it.
        this.geoCodeEnum = GeoCodeEnum.from(in.readInt());
        // Reads must follow writeToParcel's order exactly. Swapping two lines would put the street
        // into the number field, for example, without any error.
        this.rua = in.readString();
        this.numero = in.readString();
        this.bairro = in.readString();
        this.cidade = in.readString();
        this.estado = in.readString();
        this.pais = in.readString();
        this.cep = in.readString();
        this.enderecoCompleto = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
    }

    public void setGeoCodeEnum(GeoCodeEnum geoCodeEnum) {
        this.geoCodeEnum = geoCodeEnum;
    }

    public String getRua() {
        return rua;
    }

    public void setRua(String rua) {
        this.rua = rua;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEnderecoCompleto() {
        return enderecoCompleto;
    }

    public void setEnderecoCompleto(String enderecoCompleto) {
        this.enderecoCompleto = enderecoCompleto;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Copies the two values out of geoPosicao, so later changes to that object do not affect this
     * address. A null argument throws NullPointerException.
     */
    public void setGeoPosicao(GeoPosicao geoPosicao) {
        this.lat = geoPosicao.getLatitude();
        this.lon = geoPosicao.getLongitude();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null provider writes -1 in place of getInt(), keeping the int slot so the fields after
        // it stay aligned.
        dest.writeInt(geoCodeEnum != null ? geoCodeEnum.getInt() : -1);
        dest.writeString(rua);
        dest.writeString(numero);
        dest.writeString(bairro);
        dest.writeString(cidade);
        dest.writeString(estado);
        dest.writeString(pais);
        dest.writeString(cep);
        dest.writeString(enderecoCompleto);
        // The doubles go last, matching the constructor's last two reads.
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    /**
     * Parcelable requires this exact name; the Android runtime finds it by reflection when
     * unparceling.
     */
    public static final Parcelable.Creator<Endereco> CREATOR = new Parcelable.Creator<Endereco>() {
        public Endereco createFromParcel(Parcel in) {
            return new Endereco(in);
        }

        public Endereco[] newArray(int size) {
            return new Endereco[size];
        }
    };
}
