package com.brirorix.tbon.service;

import android.app.Activity;
import android.util.Log;

import com.brirorix.tbon.util.Constants.ToastMessage;
import com.brirorix.tbon.util.InternetUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Sends HTTP requests with Apache HttpClient. Every method builds its own client, so no connection
 * or cookie state is carried from one call to the next.
 */
public class RequestService {

	private static RequestService serviceInstance;
	private static String TAG = RequestService.class.getSimpleName();
	
	/**
	 * Value is in milliseconds: 60000 ms = 60 s. It is used for both the connect timeout and the
	 * socket read timeout.
	 */
	private static final int timeOut = 60000; //1 min

	/**
	 * Creates the shared instance on the first call and returns that same instance on later calls.
	 */
	public static RequestService getInstance() {
		if (serviceInstance == null) {
			serviceInstance = new RequestService();
		}
		return serviceInstance;
	}

	/**
	 * Posts the JSON text as the raw request body and also copies it into a "json" header. object
	 * must be a JSONObject, or the cast throws ClassCastException. This method does no
	 * connectivity check.
	 */
	public String fetchData(Activity activity, String url, Object object) throws IOException {
		Log.d(TAG, "call come to fetch data");
		JSONObject jsonObject = (JSONObject) object;
		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
		HttpConnectionParams.setSoTimeout(httpParams, timeOut);
		HttpClient httpClient = new DefaultHttpClient(httpParams);

		HttpPost postRequest = new HttpPost(url);
		Log.d(TAG, "the url in json is "+url);
		postRequest.setEntity(new ByteArrayEntity(jsonObject.toString()
				.getBytes()));
		Log.d(TAG, "json is set in entity"+jsonObject);
		postRequest.setHeader("json", jsonObject.toString());
		Log.d(TAG, "json is set in header");
		// The body is returned whatever the HTTP status code is.
		HttpResponse httpResponse = httpClient.execute(postRequest);
		String response = EntityUtils.toString(httpResponse.getEntity());
		Log.d(TAG, "the response from server is "+response);
		return response;

	}
	
	/**
	 * This method posts the map entries as form parameters to the given URL.
	 * @param activity used to check the Internet connectivity
	 * @param url
	 * @param mapObject map of the post parameters, may be null
	 * @return the response body
	 * @throws IOException
	 */

	public String fetchServiceData(Activity activity, String url, Object mapObject)
			throws IOException {
		
		// Checked before any client is built, so an offline call fails at once with a message
		// ready to show to the user.
		if (!InternetUtil.isInternetOn(activity)) {
			throw new IOException(ToastMessage.INERTNET_DISCONNECT);
		}
			
		// mapObject must be null or a Map with String keys. Any other type throws
		// ClassCastException.
		Map<String, Object> paramsMap = (Map<String, Object>) mapObject;
		
		 HttpParams httpParams = new BasicHttpParams();
		 httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				 HttpVersion.HTTP_1_1);
		 httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				 HttpVersion.HTTP_1_1);
		 
		 HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
		 HttpConnectionParams.setSoTimeout(httpParams, timeOut);
		 DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		 
		 HttpPost postRequest = new HttpPost(url);
		 postRequest.setHeader("Accept", "application/json");
		 Iterator itr;
		 List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		 // A null map sends an empty form body.
		 if(paramsMap != null) {
			 for (itr = paramsMap.keySet().iterator(); itr.hasNext();) {
					String key = (String) itr.next();
					// Each value is sent through toString(), so a null value throws
					// NullPointerException.
					String value = paramsMap.get(key).toString();
					NameValuePair pairValue = new BasicNameValuePair(key, value);
					nameValuePair.add(pairValue);
				}
		  }
		    
		  Log.d(TAG, "the url is "+url);
		  Log.d(TAG, "the parameter is "+nameValuePair);
		  String jsonStr=null;
		  // With no charset given, UrlEncodedFormEntity encodes the form as ISO-8859-1.
		  postRequest.setEntity(new UrlEncodedFormEntity(nameValuePair));
		  HttpResponse httpResponse = httpClient.execute(postRequest);
		  jsonStr = EntityUtils.toString(httpResponse.getEntity());
		  Log.d(TAG, "the response from server is "+jsonStr);
		  return jsonStr;
	}
	
	/**
	 * This method makes a get request, appending the map entries as URL-encoded
	 * query parameters to the given URL.
	 * @param activity used to check the Internet connectivity
	 * @param url
	 * @param object map of the query parameters, may be null
	 * @return the response body, or null if the request fails
	 * @throws IOException
	 */
	public String fetchGetRequestData(Activity activity, String url, Object object) throws IOException
	{
		
		// Only this check throws. Network failures after it return null instead.
		if(!InternetUtil.isInternetOn(activity))
		{
			throw new IOException(ToastMessage.INERTNET_DISCONNECT);
		}
		HttpParams httpParams = new BasicHttpParams();
		httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		// No timeouts are set here, so the client defaults apply rather than timeOut.
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		// A null object, or one that is not a Map, leaves the URL unchanged.
		if(object != null && object instanceof Map)
		{
			Map<String, Object> map = (Map<String, Object> ) object;
			String keyVal;
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			Iterator itr;
			for(itr = map.keySet().iterator(); itr.hasNext();) {
				keyVal = (String) itr.next();
				// Values must be Strings, or the cast throws ClassCastException.
				String value = (String) map.get(keyVal);
				nameValuePairs.add(new BasicNameValuePair(keyVal, value));
			}
			// format() yields "key=value&key=value" in UTF-8 with no leading '?'. For example, {a:
			// "x y"} gives "a=x+y". The url passed in must therefore already end with '?' or '&'.
			// Pair order follows the map's iteration order.
			String finalUrl = URLEncodedUtils.format(nameValuePairs, "utf-8");
			url = url + finalUrl;
		}
		Log.d(TAG, "the final get url is "+url);
		HttpGet httpGet = new HttpGet(url);
		String jsonStr=null;
		try {
			
			HttpResponse httpResponse = httpClient.execute(httpGet);
			httpResponse.getStatusLine();
			jsonStr = EntityUtils.toString(httpResponse.getEntity());
			Log.d(TAG, "the response is "+jsonStr);
			return jsonStr;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}

	/**
	 * This method is used to make the http call with get request and do not
	 * return response
	 * 
	 * @param url
	 */
	public static void callGetRequest(String url) {

		// Runs on the calling thread with default timeouts. The body is only logged, and errors
		// are printed, not thrown.
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);

		try {
			HttpResponse httpResponse = client.execute(get);
			String jsonStr = EntityUtils.toString(httpResponse.getEntity());
			Log.d(TAG, "response is "+jsonStr);
		} catch (ClientProtocolException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to make the http call with post request and do not
	 * return response
	 * 
	 * @param urltoPost
	 */

	public void send(String urltoPost) {
		// Posts with an empty body. The response is ignored, and errors are printed, not thrown.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpost = new HttpPost(urltoPost);

		try {
			httpClient.execute(httpost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Releases the connection, whose response was never read.
			httpClient.getConnectionManager().shutdown();
		}
	}

}
