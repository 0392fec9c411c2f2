/*
 * Shows modal alert dialogs with one button. Each public overload turns a string resource into
 * text if needed and hands it to showDialog, which sets the title and icon for that kind and
 * builds the dialog with getBuilder. The dialogs are not cancelable, so only the accept button
 * closes them.
 */
package com.welrimex.bm16.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welrimex.bm16.R;

// -------------------------------------------------------------------------------------------------
// Alerts
// -------------------------------------------------------------------------------------------------

public class BlankAlert {

	/**
	 * Every dialog here is built through this builder, so changing it changes all of them.
	 */
	public static AlertDialog.Builder getBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	// -----------------------------------------------------------------------------------------------
	// One-button dialogs: error, warning, info and notice
	// -----------------------------------------------------------------------------------------------

	public static void showErrorDialog(Context context, int messageResId) {
		showErrorDialog(context, context.getString(messageResId));
	}

	public static void showErrorDialog(Context context, String message) {
		showDialog(context, R.string.alert_error, R.drawable.ic_error, message);
	}

	public static void showWarningDialog(Context context, int messageResId) {
		showWarningDialog(context, context.getString(messageResId));
	}

	public static void showWarningDialog(Context context, String message) {
		showDialog(context, R.string.alert_warning, R.drawable.ic_warning, message);
	}

	public static void showInfoDialog(Context context, int messageResId) {
		showInfoDialog(context, context.getString(messageResId));
	}

	public static void showInfoDialog(Context context, String message) {
		showDialog(context, R.string.alert_info, R.drawable.ic_info, message);
	}

	/**
	 * A notice tells of something that went well, such as a signing; it shows as an info dialog.
	 */
	public static void showNoticeDialog(Context context, String message) {
		// A notice gets the info title and icon, so a user cannot tell it apart from an info
		// dialog.
		showInfoDialog(context, message);
	}

	private static void showDialog(Context context, int titleResId, int iconResId, String message) {
		AlertDialog.Builder builder = getBuilder(context);
		builder.setTitle(context.getString(titleResId)).setMessage(message).setCancelable(false).setIcon(iconResId)
				.setPositiveButton(context.getString(R.string.button_accept), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Closing comes only from this button. Show returns at once, so code after
						// a show call runs before the user answers.
						dialog.cancel();
					}
				});
		builder.create().show();
	}
}
