/*
 * Posts a high-priority notification that opens MainActivity with the caller's extras, waking the
 * screen first if it is off. showNotification builds the tap intent and the notification, then
 * calls turnScreenOn. If asked, it attaches a sound from the app's resources, then posts under id
 * 0, so each new notification replaces the one shown before.
 */
package com.zensanex.distribuidora.commoms.notification;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.zensanex.distribuidora.R;
import com.zensanex.distribuidora.order.views.MainActivity;

public class Notifications {

	@SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void showNotification(Context context, String message, Bundle bundle, boolean playSound) {
	
		Intent it = new Intent(context, MainActivity.class);
		// A null bundle just means MainActivity gets no extras.
		if (bundle != null)
			it.putExtras(bundle);
		// Starts MainActivity in a new task and clears that task's existing activities, so a tap
		// lands on a fresh screen.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The request code is the current time truncated to int, which usually differs between
		// calls. That keeps FLAG_UPDATE_CURRENT from rewriting the extras of an earlier
		// PendingIntent.
		PendingIntent pi = PendingIntent.getActivity(context,
				(int) System.currentTimeMillis(), it,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		// The vibration pattern {0, 1000} starts with no delay and then vibrates for one second.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle("Zensanex")
                .setContentText(message)
                .setSmallIcon(R.drawable.icon_push)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.iconapp))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pi)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVibrate(new long[]{0l, 1000l})
                .setAutoCancel(true);

        turnScreenOn(context);

		if (playSound){
            // Builds an android.resource URI from the package name and the raw resource id.
            Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound);
            builder.setSound(sound);
        }

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(0, builder.build());
	}

	/**
	 * Only when the screen is off, takes a bright screen wake lock that forces the display on and
	 * a partial lock that keeps the CPU running. Both are acquired with a 10000 ms timeout, so
	 * they release themselves after ten seconds.
	 */
	private static void turnScreenOn(Context context) {
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);

		boolean isScreenOn = pm != null && pm.isScreenOn();

		if (!isScreenOn) {
			PowerManager.WakeLock wl = pm != null ? pm.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock") : null;
			wl.acquire(10000);
			PowerManager.WakeLock wl_cpu = pm.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
			wl_cpu.acquire(10000);
		}
	}

}
