package com.brirorix.tbon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class InternetUtil {
	private static final String TAG = InternetUtil.class.getSimpleName();

	/**
	 * It is used to check the Internet connectivity is on or off.
	 * 
	 * @param context
	 * @return true, if Internet is ON.
	 */
	public static boolean isInternetOn(Context context) {
		Log.d(TAG, "In isInternetOn method");
		boolean internetFlag = true;
		ConnectivityManager connec = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connec != null) {
			NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
			internetFlag = false;
			if (activeNetwork != null) {
				internetFlag = activeNetwork.isConnected();
			}
		} // process of Connectivity ends
		return internetFlag;
	}// fuction ends
}
