/*
 * Wraps ContextCompat and ActivityCompat checks and requests for the location and phone-call
 * permissions. The check methods return true only when every listed permission is granted. The
 * request methods start the system prompt, and the answer arrives later in the caller's
 * onRequestPermissionsResult with REQUEST_CODE.
 */
package com.zensanex.distribuidora.commoms.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Run-time permission checks and requests. Every request uses code 200, the code the callers'
 * onRequestPermissionsResult handle.
 */
public class PermissionUtil {

    public static final int REQUEST_CODE = 200;

    public static boolean isPossuiPermissaoLocalizacao(Context context) {
        // Both fine and coarse location must be granted; either one alone gives false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void solicitaPermissoesLocalizacao(Activity activity) {
        // Requested through the activity, so the answer goes to the activity's
        // onRequestPermissionsResult and not to a fragment's.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
    }

    public static boolean isHasCallPhonePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asked through the fragment, so the answer comes to the fragment's onRequestPermissionsResult.
     */
    public static void showCallPhonePermission(Fragment fragment) {
        fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
    }
}
