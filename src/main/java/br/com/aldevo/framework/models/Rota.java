/*
 * Describes a route as a distance, a time and an ordered list of GeoPosicao points, tagged with a
 * RouteEnum, that can be passed through Android Parcels. writeToParcel and readFromParcel share a
 * fixed field order: enum, distance, time, positions.
 */
package br.com.aldevo.framework.models;

import android.os.Parcel;
import android.os.Parcelable;

import br.com.aldevo.framework.utils.enums.RouteEnum;

import java.util.Arrays;
import java.util.List;

public class Rota implements Parcelable{

    private RouteEnum routeEnum;
    private double distancia;
    private List<GeoPosicao> posicoesDaRota;
    private double tempo;

    /**
     * Leaves routeEnum and the position list null and both numbers at 0 until the setters are
     * called.
     */
    public Rota(){

    }

    /**
     * Leaves tempo at 0 and routeEnum null.
     */
    public Rota(double distancia, List<GeoPosicao> posicoesDaRota){
        this.distancia = distancia;
        this.posicoesDaRota = posicoesDaRota;
    }

    public Rota(double distancia, List<GeoPosicao> posicoesDaRota, double tempo){
        this.distancia = distancia;
        this.posicoesDaRota = posicoesDaRota;
        this.tempo = tempo;
    }

    public Rota(Parcel in){
        readFromParcel(in);
    }
    public RouteEnum getRouteEnum() {
        return routeEnum;
    }

    public void setRouteEnum(RouteEnum routeEnum) {
        this.routeEnum = routeEnum;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }

    public List<GeoPosicao> getPosicoesDaRota() {
        return posicoesDaRota;
    }

    public void setPosicoesDaRota(List<GeoPosicao> posicoesDaRota) {
        this.posicoesDaRota = posicoesDaRota;
    }

    public double getTempo() {
        return tempo;
    }

    public void setTempo(double tempo) {
        this.tempo = tempo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // routeEnum and posicoesDaRota must be set before parcelling, since both are dereferenced
        // here. The enum travels as its getInt value and is mapped back by RouteEnum.from.
        dest.writeInt(this.getRouteEnum().getInt());
        dest.writeDouble(this.getDistancia());
        dest.writeDouble(this.getTempo());
        dest.writeParcelableArray(this.getPosicoesDaRota().toArray(new GeoPosicao[0]), flags);
    }

    private void readFromParcel(Parcel source) {
        this.setRouteEnum(RouteEnum.from(source.readInt()));
        this.setDistancia(source.readDouble());
        this.setTempo(source.readDouble());
        // readParcelableArray returns Parcelable[], so it is copied into a GeoPosicao[] before
        // wrapping. The resulting list is fixed-size, so add or remove on it throws
        // UnsupportedOperationException.
        Parcelable[] posicoes = source.readParcelableArray(GeoPosicao.class.getClassLoader());
        this.setPosicoesDaRota(Arrays.asList(Arrays.copyOf(posicoes, posicoes.length, GeoPosicao[].class)));
    }

    public static final Creator<Rota> CREATOR =
            new Creator<Rota>() {
                public Rota createFromParcel(Parcel in) {
                    return new Rota(in);
                }

                public Rota[] newArray(int size) {
                    return new Rota[size];
                }
            };
}
