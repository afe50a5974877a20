/*
 * Holds static helpers that show a non-cancelable "Network Error!" alert, plus an exception type
 * whose toString gives a fixed connectivity text. showErrorDialog keeps one shared dialog in a
 * static field, so only one of its dialogs is visible at a time. showDetailErrorDialog and
 * showThrowableException build a fresh dialog on each call.
 */
package com.brirorix.tbon.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Window;

public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;
	private static AlertDialog alertDialog;
	private static NetworkException networkException;
	private static final String TAG = NetworkException.class.getSimpleName();

	@Override
	public String toString() {
		// No message is ever set, so getMessage() returns null and this text stands for the
		// exception wherever toString is used.
		return "Network Error: - Either Internet Connectivity Lost or URL unavailable";
	}

	/**
	 * Lazily creates one shared instance, held in a static field.
	 */
	public static NetworkException getInstance() {
		if (networkException == null) {
			networkException = new NetworkException();
		}
		return networkException;
	}

	public static void showErrorDialog(final Context context,
			final boolean isGoBack, String alertMessage) {
		Log.d(TAG, "method-->show error dailog");
		// While the previous dialog is still showing, this call does nothing, so its message is
		// dropped.
		if (alertDialog == null || !alertDialog.isShowing()) {
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setTitle("Network Error!");
			alertDialog.setMessage(alertMessage);
			alertDialog.setCancelable(false);

			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
							// isGoBack needs context to be an Activity, or the cast fails.
							if (isGoBack) {
								((Activity) context).finish();
							}
						}
					});
			alertDialog.show();
		}
	}

	public static void showDetailErrorDialog(Context Parentcontext,
			final Context childContext, final boolean isGoBack) {
		String alertMessage = Constants.ToastMessage.CONNECTIVITY_MSG;
		// Built on Parentcontext, but OK finishes childContext when isGoBack is set.
		final AlertDialog alertDialog = new AlertDialog.Builder(Parentcontext)
				.create();
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setTitle("Network Error!");
		alertDialog.setMessage(alertMessage);
		alertDialog.setCancelable(false);

		alertDialog.setButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.dismiss();
						if (isGoBack) {
							((Activity) childContext).finish();
						}
					}
				});
		alertDialog.show();
	}

	/*This method is used to display throwable exception*/
	public  static void showThrowableException(Activity activity,
			Throwable exception) {
		String alertMessage = exception.getMessage();
		// A throwable with a null message shows no dialog.
		if(alertMessage != null){
			final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setTitle("Network Error!");
			alertDialog.setMessage(alertMessage);
			alertDialog.setCancelable(false);
			alertDialog.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.dismiss();
						}
					});
			alertDialog.show();
		}
		
	}
}
