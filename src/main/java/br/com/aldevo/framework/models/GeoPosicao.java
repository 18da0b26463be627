/*
 * Holds a coordinate pair both as degrees and as integer millionths of a degree (E6), kept in step
 * by the setters. Double and String inputs are normalised by corrigeLatLon, while E6 inputs and
 * osmdroid GeoPoints are taken as they are. Parcelling carries only the degree values, and the E6
 * fields are recomputed on read.
 */
package br.com.aldevo.framework.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.osmdroid.util.GeoPoint;

public class GeoPosicao implements Parcelable {

    private double longitude;
    private double latitude;

    /**
     * Always written together with the matching double by the setters. The double setters truncate
     * toward zero, so -23.5505199 degrees gives -23550519.
     */
    private int longitudeE6;
    private int latitudeE6;

    public GeoPosicao(double latitude, double longitude) {
        this.setLatitude(corrigeLatLon(latitude));
        this.setLongitude(corrigeLatLon(longitude));
    }

    public GeoPosicao(String latitude, String longitude){
        this.setLatitude(corrigeLatLon(Double.parseDouble(latitude)));
        this.setLongitude(corrigeLatLon(Double.parseDouble(longitude)));
    }

    /**
     * E6 values bypass corrigeLatLon, so no rounding is applied on this path.
     */
    public GeoPosicao(GeoPoint geoPoint){
        this.setLatitudeE6(geoPoint.getLatitudeE6());
        this.setLongitudeE6(geoPoint.getLongitudeE6());
    }

    public GeoPosicao(int latitudeE6, int longitudeE6){
        this.setLatitudeE6(latitudeE6);
        this.setLongitudeE6(longitudeE6);
    }

    /**
     * Rounds to six decimals with an English-locale DecimalFormat, so the separator is a dot
     * whatever the device locale, then parses the text back; -23.5505199 becomes -23.55052.
     */
    private double corrigeLatLon(double d){
        try {
            String latString = String.valueOf(d);

            // Double.toString uses scientific notation for large values. The digit after E, minus
            // one, gives the divisor: -2.35E8 has digit 8, so it is divided by 10^7 to give -23.5.
            if (latString.contains("E")) {
                int menor = Integer.parseInt("" + latString.charAt(latString.indexOf("E") + 1)) - 1;
                d = d / Math.pow(10, menor);
            }

            final DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            format.applyPattern("#.000000");
            latString = format.format(d);


            return Double.parseDouble(latString);
        }catch (NumberFormatException e){
            // Reached when the character after E is a minus sign, as in 1.0E-4; the input is then
            // returned without rounding.
            return d;
        }
    }

    public GeoPosicao(Parcel in){
        readFromParcel(in);
    }

    /**
     * Built from the E6 values, so precision is limited to millionths of a degree.
     */
    public GeoPoint getGeoPointOSM(){
        return new GeoPoint(this.getLatitudeE6(),this.getLongitudeE6());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        this.latitudeE6 = (int)(latitude * 1E6);
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        this.longitudeE6 = (int)(longitude * 1E6);
    }

    public void setLatitudeE6(int latitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.latitude = (double)(latitudeE6)/1E6;
    }

    public void setLongitudeE6(int longitudeE6) {
        this.longitudeE6 = longitudeE6;
        this.longitude = (double)(longitudeE6)/1E6;
    }

    /**
     * Compares the degree values with ==, so positions must match exactly; both arguments must be
     * non-null.
     */
    public static boolean isEqual(GeoPosicao geoPosicao1,GeoPosicao geoPosicao2){
        if (geoPosicao1.getLatitude() == geoPosicao2.getLatitude() && geoPosicao1.getLongitude() == geoPosicao2.getLongitude())
            return true;
        else
            return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only degrees are written, latitude first, and readFromParcel reads them back in that
        // same order.
        dest.writeDouble(this.getLatitude());
        dest.writeDouble(this.getLongitude());
    }

    private void readFromParcel(Parcel source) {
        // Going through the setters recomputes latitudeE6 and longitudeE6, which are not stored in
        // the parcel.
        this.setLatitude(source.readDouble());
        this.setLongitude(source.readDouble());
    }
    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor; newArray only
     * allocates.
     */
    public static final Parcelable.Creator<GeoPosicao> CREATOR =
            new Parcelable.Creator<GeoPosicao>() {
                public GeoPosicao createFromParcel(Parcel in) {
                    return new GeoPosicao(in);
                }

                public GeoPosicao[] newArray(int size) {
                    return new GeoPosicao[size];
                }
            };
}
