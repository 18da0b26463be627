/*
 * Lets the user pick an address and a radius on a map, then returns both to the calling activity.
 * The first location fix that LocationHelper accepts centers the camera. After that, each time the
 * camera stops moving, the circle is re-centered and the target is reverse-geocoded off the main
 * thread into an Endereco that is shown on screen. The seek bar sets the radius in whole
 * kilometres, which drives both the circle size and the zoom level. Choosing the address works
 * only while an address with a street is held. If the starting intent carries an address, that
 * address is used instead of the device's location when recentering.
 */
package com.zensanex.distribuidora.user.address;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.VerticalSeekBar;
import com.zensanex.distribuidora.commoms.util.LocationHelper;
import com.zensanex.distribuidora.commoms.util.PermissionUtil;
import com.zensanex.distribuidora.commoms.util.Util;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PickAddressActivity extends FragmentActivity implements OnMapReadyCallback {


    private GoogleMap mMap;
    private TextView txtRaio ;
    private VerticalSeekBar radiusSeekBar;
    private TextView txtAddress;
    private ProgressDialog progressDialog;
    private LocationManager locationManager ;
    private FloatingActionButton actionButton;

    /**
     * Latest fix passed on from the location listener, or the point built from the intent's
     * address. The location button recenters on it.
     */
    private Location bestLocation;


    /**
     * Created in onMapReady. changeSeekbar, updateLocation and the camera listeners all call it,
     * so each of them needs the map to be ready.
     */
    private Circle circle;

    /**
     * In metres. changeSeekbar keeps it at progress × 1000, and it starts at 1 km to match the
     * label set in onCreate.
     */
    private int radius = 1000;

    /**
     * False until a fix has centered the camera. While it is true, later fixes are only stored, so
     * the camera stays where the user moved it.
     */
    private boolean changeLocation = false;
    private AlertDialog dialogSettings;
    /**
     * onRequestPermissionsResult acts only on results carrying this code.
     */
    public final int REQUEST_CHECK_SETTINGS = PermissionUtil.REQUEST_CODE;
    /**
     * Address sent back on choose. It comes from the geocoder or the intent, and is cleared when a
     * look-up finds nothing.
     */
    private Endereco endereco;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raio);

        Util.atualizaStatusBar(this, R.color.secondary_color);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then mMap and circle are null.
        mapFragment.getMapAsync(this);

        // The dialog stays up until a geocode result comes back or an address passed in the intent
        // is applied.
        progressDialog = Util.buildProgDialog("Aguarde", "Carregando sua localização", false, this);
        Util.showProgDialog(progressDialog, this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        txtAddress = findViewById(R.id.txt_address);
        txtRaio = findViewById(R.id.raio);
        txtRaio.setText("1" + getString(R.string.espaco_km));
        actionButton = findViewById(R.id.btn_float);
        radiusSeekBar = findViewById(R.id.radiusSeekBar);
        radiusSeekBar.setThumbColor(Color.RED);
        radiusSeekBar.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.thumb_red, null));
        radiusSeekBar.setProgressBackgroundColor(Color.GRAY);
        radiusSeekBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.seek_bar, null));
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                changeSeekbar(seekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        findViewById(R.id.btn_chose_adress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an address with a street can be returned. The coordinates sent come from
                // the camera target, not from endereco.
                if (endereco != null && endereco.getRua() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", mMap.getCameraPosition().target.latitude);
                    intent.putExtra("lgn", mMap.getCameraPosition().target.longitude);
                    // The radius goes back in kilometres, so 3000 m becomes 3.
                    intent.putExtra("radius", radius / 1000);
                    intent.putExtra("zoom", getZoomLevel(radius));
                    intent.putExtra("endereco", endereco);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(PickAddressActivity.this,
                            "Selecione um endereço no mapa.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recenters on the latest best fix. With none yet, clearing the flag lets the first
                // fix that passes the filter recenter the map. The circle stays hidden until the
                // camera settles.
                changeLocation = false;
                circle.setVisible(false);
                if (bestLocation != null) {
                    updateLocation(bestLocation);
                }
                actionButton.setVisibility(View.INVISIBLE);
            }
        });
        actionButton.setBackgroundTintList(ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.secondary_color)));
        actionButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_location_white_24dp));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These checks run on every resume, so coming back from the settings screen or the
        // permission prompt registers the listener once location is available.
        if (!PermissionUtil.isPossuiPermissaoLocalizacao(this)) {
            PermissionUtil.solicitaPermissoesLocalizacao(PickAddressActivity.this);
        } else {
            if (!verificaProviderEnabled()) {
                showSettingsAlert();
            } else {
                criaLocationListner();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume registers the updates again.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Registers the same listener with each enabled provider, with no minimum time or distance, so
     * fixes from both providers arrive at onLocationChanged.
     */
    private void criaLocationListner() {
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
    }

    /**
     * Progress is in kilometres with a floor of 1, so moving the bar to 0 snaps back to 1 and
     * gives 1000 m. Updates the label, the circle and the zoom. The setProgress call is what moves
     * the bar when the value comes from updateLocation.
     */
    private void changeSeekbar(SeekBar seekBar, int progress) {
        if (progress == 0) {
            progress = 1;
        }
        seekBar.setProgress(progress);
        txtRaio.setText(progress + getString(R.string.espaco_km));
        radius = progress * 1000;
        circle.setRadius(radius);
        mMap.animateCamera(CameraUpdateFactory.zoomTo(getZoomLevel(radius)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without permission the user is told, and no updates are registered.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (PermissionUtil.isPossuiPermissaoLocalizacao(this)) {
                criaLocationListner();
            } else {
                Toast.makeText(PickAddressActivity.this, "É preciso que ative a localização para que o aplicativo funcione corretamente.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private LocationListener locationListener = new LocationListener() {

        public void onLocationChanged(Location location) {

            // LocationHelper decides whether the new fix beats the stored one. Before the camera
            // has been centered, a winning fix goes to updateLocation, which also stores it. A fix
            // that arrives before the map is ready is dropped.
            if (LocationHelper.isBetterLocation(location, bestLocation)) {
                if (!changeLocation) {
                    if (mMap != null)
                        updateLocation(location);
                } else {
                    // Kept for the location button, which recenters on the latest best fix.
                    bestLocation = location;
                }
            }
        }

        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Adds the radius circle and the camera listeners once the map is ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        circle = addCircle(mMap);
        // Set after the circle exists, since both listeners use it.
        setCameraListeners();
    }

    /**
     * Moving the map hides the circle and shows the location button. When the map stops, the
     * circle moves to the new target and that point is geocoded, so the address shown follows the
     * camera.
     */
    private void setCameraListeners() {
        this.mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                circle.setCenter(mMap.getCameraPosition().target);
                circle.setVisible(true);
                geocodeAddress(mMap.getCameraPosition().target.latitude, mMap.getCameraPosition().target.longitude);
            }
        });
        this.mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                circle.setVisible(false);
                actionButton.setVisibility(View.VISIBLE);
            }
        });
    }

    public Circle addCircle(GoogleMap googleMap) {
        // Starts at 1000 m to match the initial radius, centered on whatever target the camera has
        // when the map becomes ready.
        return googleMap.addCircle(new CircleOptions()
                .center(googleMap.getCameraPosition().target)
                .radius(1000)
                .strokeWidth((float) 0.9)
                .strokeColor(Color.RED)
                .fillColor(ContextCompat.getColor(this, R.color.red_transparent)));
    }

    /**
     * Centers the camera on the given fix, or on the intent's address when one was passed in, and
     * marks the camera as centered.
     */
    private void updateLocation(Location location) {
        // When an address was passed in, it and its radius replace the fix. This runs on every
        // call, so the location button also returns to that address. The intent's radius is in
        // kilometres, and changeSeekbar turns it into metres before the zoom is worked out.
        if (getIntent().getParcelableExtra("endereco") != null){
            this.endereco = getIntent().getParcelableExtra("endereco");
            location = new Location( "");
            location.setLatitude(this.endereco.getLat());
            location.setLongitude(this.endereco.getLon());
            this.radius = getIntent().getIntExtra("radius", 1);
            txtRaio.setText(String.valueOf(radius).concat(getString(R.string.espaco_km)));
            txtAddress.setText(this.endereco.getEnderecoCompleto());
            changeSeekbar(radiusSeekBar, radius);
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, getZoomLevel(radius)));
        bestLocation = location;
        changeLocation = true;
        // The camera is still animating, so the circle goes to the current target. The idle
        // listener re-centers it when the animation ends.
        circle.setCenter(mMap.getCameraPosition().target);
        circle.setVisible(true);
        // An address passed in needs no look-up. Otherwise the fix is geocoded, which also closes
        // the dialog.
        if (this.endereco == null) {
            geocodeAddress(bestLocation.getLatitude(), bestLocation.getLongitude());
        } else {
            Util.dismissProgDialog(progressDialog);
        }
    }

    /**
     * Each doubling of the radius over 500 m lowers the zoom by one. For 1000 m, 16 - log2(2)
     * gives 15. For 3000 m, integer division gives 3000/500 = 6, then 16 - 2.58 = 13.42, which the
     * cast turns into 13.
     */
    private int getZoomLevel(int radius) {
        return (int) (16 - Math.log(radius / 500) / Math.log(2));
    }


    /**
     * Reverse-geocodes one point and, back on the main thread, replaces endereco and the address
     * text with the result.
     */
    private void geocodeAddress(final double latitude, final double longitude) {
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // The look-up can wait on the network, so it runs off the main thread. AsyncTask runs its
        // tasks one at a time and hands each result to the main thread, in the camera's order.
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                try {
                    // Asks for at most one match. An IOException is logged and becomes null, which
                    // is then handled like no match.
                    return geocoder.getFromLocation(latitude, longitude, 1);
                } catch (IOException e) {
                    Crashlytics.getInstance().core.logException(e);
                    Log.e("ERRO_ENDERECO", "GEOCODE");
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> gCoderAddress) {
                // A screen destroyed meanwhile (rotated) has no dialog or views to update.
                if (isDestroyed())
                    return;

                // Geocoder may return null when there is no match
                if (gCoderAddress != null && !gCoderAddress.isEmpty()) {
                    // Every field comes from the first match, and any of them can be null.
                    endereco = new Endereco();
                    endereco.setEnderecoCompleto(gCoderAddress.get(0).getAddressLine(0));
                    endereco.setNumero("0");
                    endereco.setCep(gCoderAddress.get(0).getPostalCode());
                    endereco.setLat(latitude);
                    endereco.setLon(longitude);
                    endereco.setCidade(gCoderAddress.get(0).getLocality());
                    endereco.setEstado(gCoderAddress.get(0).getAdminArea());
                    endereco.setPais(gCoderAddress.get(0).getCountryName());
                    endereco.setGeoCodeEnum(GeoCodeEnum.GOOGLE);
                    endereco.setBairro(gCoderAddress.get(0).getSubLocality());
                    endereco.setRua(gCoderAddress.get(0).getThoroughfare());
                    endereco.setEnderecoCompleto(endereco.getRua() + ", " + endereco.getBairro()
                            + ", " + endereco.getCidade() + " - " + endereco.getEstado() + ", "
                            + endereco.getCep() + ", " + endereco.getPais() + ". ");

                    endereco.setEnderecoCompleto("");

                    // The full text is built from only the non-null parts, each with its
                    // separator, so a missing field leaves no "null" text.
                    if (endereco.getRua() != null)
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto() + endereco.getRua());

                    if (endereco.getBairro() != null)
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto() + ", " + endereco.getBairro());

                    if (endereco.getCidade() != null)
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto() + ", " + endereco.getCidade());

                    if (endereco.getEstado() != null)
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto() + " - " + endereco.getEstado());

                    if (endereco.getCep() != null)
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto() + ", " + endereco.getCep());

                    if (endereco.getPais() != null)
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto() + ", " + endereco.getPais());

                    // Without a street, the text starts with a separator. For example,
                    // neighbourhood B and city C give ", B, C", which becomes " B, C".
                    if(endereco.getEnderecoCompleto().startsWith(","))
                        endereco.setEnderecoCompleto(endereco.getEnderecoCompleto().replaceFirst(",", ""));


                    txtAddress.setText(endereco.getEnderecoCompleto());

                    Util.dismissProgDialog(progressDialog);
                } else {
                    // No match, or a failed look-up: the address of the spot before must not go
                    // back with this one, and the dialog closes all the same.
                    endereco = null;
                    txtAddress.setText("");
                    Util.dismissProgDialog(progressDialog);
                }
            }
        }.execute();
    }

    /**
     * True when GPS or the network provider is on; false when the location manager is null.
     */
    public boolean verificaProviderEnabled() {
        if (locationManager != null) {
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isWifiEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return isGPSEnabled || isWifiEnabled;
        } else return false;
    }

    /**
     * Shows at most one non-cancelable prompt at a time. Its button opens the system location
     * settings, and the check in onResume runs again on return.
     */
    public void showSettingsAlert() {
        try {
            if (dialogSettings == null || !dialogSettings.isShowing()) {
                dialogSettings = new AlertDialog.Builder(this).create();
                dialogSettings.setTitle("GPS desligado");
                dialogSettings.setMessage("Ative sua localização");
                dialogSettings.setCancelable(false);
                dialogSettings.setButton(AlertDialog.BUTTON_POSITIVE, "Configuração",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        });
                try {
                    // Showing a dialog on a finishing activity can throw, so the dialog is skipped
                    // then. Other failures are logged.
                    if (!isFinishing()) {
                        dialogSettings.show();
                    }
                } catch (Exception e) {
                    Crashlytics.getInstance().core.logException(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }

}
