/*
 * A static toolbox with no state: window and dialog helpers for activities and fragments,
 * connectivity and input checks, hashing, CNPJ validation, Base64 image decoding and a distance
 * lookup. The progress dialog helpers work as a pair: buildProgDialog or showProgDialog creates
 * the dialog, and the caller keeps it and later passes it to dismissProgDialog. getDistance takes
 * the app context from ZensanexApplication and checks PermissionUtil before it uses the location
 * service.
 */
package com.zensanex.distribuidora.commoms.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.commoms.models.application.ZensanexApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Screen helpers (status bar, dialogs, keyboard) and checks used across the app. The order
 * formatting helpers are in order.util.Util.
 */
public class Util {

    /**
     * Does nothing below Lollipop, where setStatusBarColor is not available; colorRes is a colour
     * resource id, not a colour value.
     */
    public static void atualizaStatusBar(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Translucent status must be cleared and drawing of the system bar background enabled,
            // or the colour set below is not shown.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * Builds an indeterminate spinner without showing it, so the caller can adjust it before
     * passing it to showProgDialog.
     */
    public static ProgressDialog buildProgDialog(String title, String message, boolean cancelable, Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }

    /**
     * Builds the dialog and shows it at once; keep the returned dialog so it can be dismissed
     * later.
     */
    public static ProgressDialog showProgDialog(String title, String message, boolean cancelable, Context context) {
        ProgressDialog progressDialog = buildProgDialog(title, message, cancelable, context);
        showProgDialog(progressDialog, context);
        return progressDialog;
    }

    /**
     * Shows the dialog unless it is already up or its activity is finishing.
     */
    public static void showProgDialog(ProgressDialog progressDialog, Context context) {
        // Skips an activity that is finishing, whose window can no longer take a dialog; a context
        // that is not an activity skips only that check.
        if (!progressDialog.isShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            progressDialog.show();
        }
    }

    public static void dismissProgDialog(ProgressDialog progressDialog) {
        // Accepts null, so it can be called when no dialog was ever made.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * OK only closes the dialog, since its listener is null.
     */
    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void noInternetDialog(Context context) {
        // The title is fixed text, and the message comes from the string resources.
        showAlertDialog(context, "Sem conexão", context.getString(R.string.sem_internet_conecte_tente_novamente));
    }

    /**
     * Tells that the open order went to another distributor or was cancelled, and closes its
     * screen when the dialog is closed.
     */
    public static void alertOrderSold(final Fragment fragment) {
        // Not cancelable, so OK is the only way out, and OK pops the back stack.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Pedido indisponível")
                .setMessage("Este pedido foi vendido para outra distribuidora ou cancelado pelo cliente.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fragment may have been detached by the time OK is tapped; its
                        // fragment manager is then null, so nothing is popped.
                        if (fragment.isAdded()) {
                            fragment.getFragmentManager().popBackStack();
                        }
                    }
                })
                .show();
    }

    /**
     * Tells that the open order expired, and closes its screen when the dialog is closed.
     */
    public static void showDialodOrderExpired(final Activity activity) {
        // The activity must be a FragmentActivity, since the OK handler casts it to pop its
        // support back stack.
        new AlertDialog.Builder(activity)
                .setTitle("Pedido expirado")
                .setMessage("O tempo para este pedido terminou.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((FragmentActivity) activity).getSupportFragmentManager().popBackStack();
                    }
                })
                .show();
    }

    /**
     * True only when an active network exists and reports itself connected; it says nothing about
     * whether the server can be reached.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidateEmail(String email) {
        // Matches Android's EMAIL_ADDRESS pattern against the whole string; null gives false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNullOrEmpty(Object object) {
        // Only null and zero-length text count as empty; a string of spaces or an empty collection
        // does not.
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }

    /**
     * SHA-1 of the UTF-8 text as 40 lowercase hex digits.
     */
    public static String sha1(String text) throws NoSuchAlgorithmException {
        // NoSuchAlgorithmException comes only from a platform without SHA-1.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x pads each byte to two digits, and a byte is formatted as its unsigned value, so
            // -1 gives "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Checks the two check digits of a CNPJ given as its 14 digits (any other characters are
     * ignored). A number of one repeated digit is not valid.
     */
    public static boolean isCnpjValido(String cnpj) {
        // The dots, slash and dash of the written form are dropped first, so formatted and bare
        // input are checked the same way.
        String digits = cnpj.replaceAll("[^0-9]", "");
        // A number of one repeated digit, such as all zeros, can pass the check-digit sums, so
        // these are refused up front.
        if (digits.length() != 14 || digits.matches("(\\d)\\1{13}")) {
            return false;
        }
        // The first check digit is computed over digits 0 to 11 and the second over digits 0 to
        // 12, which include the first check digit.
        return cnpjDigit(digits, 12) == digits.charAt(12) - '0' && cnpjDigit(digits, 13) == digits.charAt(13) - '0';
    }

    /**
     * The check digit over the first length digits, weighted 2..9 from the right, repeating.
     */
    private static int cnpjDigit(String digits, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            // i counts from the rightmost digit of the span, so the weights run 2, 3 and so on up
            // to 9, then 2, 3 again; over 12 digits the leftmost digit gets 5.
            sum += (digits.charAt(length - 1 - i) - '0') * (2 + i % 8);
        }
        int rest = sum % 11;
        // A remainder of 0 or 1 gives the digit 0, and any other gives 11 minus the remainder: a
        // sum of 58 leaves 3, so the digit is 8.
        return rest < 2 ? 0 : 11 - rest;
    }

    /**
     * Decodes a Base64 image; null gives null.
     */
    public static Bitmap getImageBitmapFromBase64(String base64) {
        if (base64 == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on bad input, and BitmapFactory returns
        // null for bytes that are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Distance in km from the most accurate last known location of the enabled providers to the
     * point, or -1 when there is none (or no location permission).
     */
    public static float getDistance(Location point) {
        // Uses the application context, so it can run without an activity.
        Context context = ZensanexApplication.getAppContext();
        if (!PermissionUtil.isPossuiPermissaoLocalizacao(context)) {
            return -1;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are read; no new fix is requested, so a provider's last fix may
        // be old.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // The smallest accuracy radius wins, whatever the fix's age.
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        // distanceTo gives metres, so 2,500 m returns 2.5.
        return best == null ? -1 : best.distanceTo(point) / 1000f;
    }

    public static void dismissKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still identifies the window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard whether it was shown explicitly or implicitly.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
