/*
 * Runs one HTTP request through RequestService on a background thread and reports on the UI
 * thread, either to the AsyncCallback or as a NetworkException dialog. doInBackground fills
 * response or exceptionMessage, and onPostExecute reads those fields to choose the path. An
 * optional progress dialog covers the request.
 */
package com.brirorix.tbon.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.brirorix.tbon.util.AsyncCallback;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.Constants.ToastMessage;
import com.brirorix.tbon.util.NetworkException;

public class ServiceAsychTask extends AsyncTask<Void, Void, Boolean> {

	private ProgressDialog progressDialog;
	/**
	 * Null means success; any value sends onPostExecute to the error dialog instead of the
	 * callback.
	 */
	private String exceptionMessage = null;
	private Activity activity;
	private AsyncCallback<Object> callBack;
	private Object object;
	private String url;
	private String response;
	private String msg;
	private static String TAG = ServiceAsychTask.class.getSimpleName();
	private boolean isGetRequest;

	public ServiceAsychTask(Activity activity, ProgressDialog progressDialog,
			String url, String msg, Object object, boolean isGetRequest,
			AsyncCallback<Object> callBack) {
		this.activity = activity;
		this.callBack = callBack;
		this.url = url;
		this.object = object;
		this.progressDialog = progressDialog;
		this.msg = msg;
		this.isGetRequest = isGetRequest;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			Log.d(TAG, "on background of request service");
			// Both calls throw IOException with ToastMessage.INERTNET_DISCONNECT when offline, but
			// a failed GET returns null instead of throwing, so the callback then receives null.
			if(!isGetRequest)
			{
				response = RequestService.getInstance().fetchServiceData(activity, url, object);
			}else
			{
				response = RequestService.getInstance().fetchGetRequestData(activity, url, object);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// getMessage() may be null; the exception's name then stands for it, so the call still fails.
			exceptionMessage = e.getMessage() != null ? e.getMessage() : e.toString();
			Log.d(TAG, "exception come"+exceptionMessage);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A non-null dialog passed in only switches the progress display on; a new one is built
		// from activity and msg.
		if (progressDialog != null) {
			progressDialog = ProgressDialog.show(activity, null, msg);
			progressDialog.show();
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		Log.d(TAG, "on post execute method ");
		// Any IllegalArgumentException from dismissing, the dialogs or the callback is only
		// printed, and the remaining steps are skipped.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (exceptionMessage != null) {
				Log.d(TAG, "exception message" + exceptionMessage);
				// Known connection failures, found by the host text or by a whole-text match
				// ignoring case, get the generic connectivity message; others, such as the offline
				// one, are shown as they are.
				if (exceptionMessage.contains("sample-app.example")
						|| exceptionMessage
								.equalsIgnoreCase(Constants.NetworkError.error)
						|| exceptionMessage
								.equalsIgnoreCase(
										Constants.NetworkError.CONNECTION_REFUSED)
						|| exceptionMessage
								.equalsIgnoreCase(Constants.NetworkError.BROKEN_PIPE)
						|| exceptionMessage
								.equalsIgnoreCase(Constants.NetworkError.ASHU_APPSPOT)) {
					NetworkException.showErrorDialog(activity, false,
							ToastMessage.CONNECTIVITY_MSG);

				} else {
					NetworkException.showErrorDialog(activity, false,
							exceptionMessage);

				}

			} else {
				Log.d(TAG, "response comes");
				callBack.onSuccess(response);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
