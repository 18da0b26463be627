// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (the served package needs Google
// Play services, a host program): a plain stand-in that keeps the camera and draws nothing.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map's camera and shapes. The camera starts at 0,0 at zoom 0. An animation runs on the main
 * Looper: the move-started listener, the move, then the idle listener; animations asked for before
 * it runs are joined into it.
 */
public final class GoogleMap {

    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private CameraPosition animationEnd;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        // The library cancels a running animation for a new one; here the new update is applied on
        // top of the pending end, and the camera then jumps there with no moving frames.
        boolean running = animationEnd != null;
        animationEnd = update.apply(running ? animationEnd : cameraPosition);
        if (running) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onCameraMoveStartedListener != null) {
                    onCameraMoveStartedListener.onCameraMoveStarted(REASON_DEVELOPER_ANIMATION);
                }
                cameraPosition = animationEnd;
                animationEnd = null;
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        this.onCameraMoveStartedListener = listener;
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }
}
