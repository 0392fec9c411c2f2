/*
 * Shows one progress notification under a fixed id: createNotification must run first and posts it
 * as 0/max, progressUpdate replaces it in place, and completed removes it.
 */
package com.welrimex.bm16.model.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.welrimex.bm16.R;

public class ManagerNotifications {

	private NotificationManager notificationManager;
	private NotificationCompat.Builder nBuilder;
	/**
	 * Reusing this id on every call is what lets updates replace the notification and lets cancel
	 * remove it.
	 */
	private int NOTIFICATION_ID = 1, max;
	private PendingIntent contentIntent;
	private Context context;

	public ManagerNotifications(final Context context) {
		this.context = context;
	}
	
	public void createNotification(final int max) {
		this.max = max;
		this.contentIntent = PendingIntent.getActivity(context, 0, new Intent(), 0);
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		nBuilder = new NotificationCompat.Builder(context);
		nBuilder.setSmallIcon(R.drawable.drawer_team)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText("0" + "/" + max)
			.setWhen(System.currentTimeMillis())
			.setContentIntent(contentIntent);

		notificationManager.notify(NOTIFICATION_ID, nBuilder.build());
	}
	
	/**
	 * data[0] is the count shown over max and data[1] becomes the title, so at least two values
	 * are needed; for example "3" with max 10 reads 3/10.
	 */
	public void progressUpdate(String... data) {
		nBuilder.setContentTitle(data[1]).setContentText(data[0] + "/" + max);
		notificationManager.notify(NOTIFICATION_ID, nBuilder.build());
	}
	
	public void completed() {
		notificationManager.cancel(NOTIFICATION_ID);
	}
}
