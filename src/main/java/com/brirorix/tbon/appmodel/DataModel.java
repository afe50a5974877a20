/*
 * Builds and starts the app's three server requests: the news feed, a license search and an
 * application status search. Each one is a ServiceAsychTask whose callback parses the returned
 * text with TbonParser and passes the parsed value to the caller's AsyncCallback. The two searches
 * turn non-blank form fields into a parameter map, show a ProgressDialog with a "Searching...."
 * message, and return the mainContent HTML taken from the response. The news feed passes no map
 * and no dialog, and returns a NewsItem list. In all three, a null or non-String result produces
 * no callback at all.
 */
package com.brirorix.tbon.appmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;

import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.parser.TbonParser;
import com.brirorix.tbon.service.ServiceAsychTask;
import com.brirorix.tbon.util.AsyncCallback;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.NetworkException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class DataModel {
	/**
	 * One shared instance, created on the first getInstance call. The class holds no other state,
	 * so each fetch call is independent of the others.
	 */
	private static DataModel dataModel;
	protected static final String TAG = DataModel.class.getSimpleName();
	public static DataModel getInstance() {
		if(dataModel == null){
			dataModel = new DataModel();
		}
		return dataModel;
	}
	
	/**
	 * Downloads the news feed and passes the parsed List<NewsItem> to callback. Network failures
	 * go to NetworkException and never reach callback.onFailure. A parse exception goes to
	 * callback.onFailure.
	 */
	public void fetchNewsFeed(final Activity activity, final AsyncCallback<Object> callback){
	
		ServiceAsychTask serviceAsychTask = new ServiceAsychTask(activity, null, Constants.HttpServices.NEWS_FEED, "", null, true, new AsyncCallback<Object>() {
			
			@Override
			public void onSuccess(Object result) {
				Log.d(TAG,"on success");
				// A null or non-String result is dropped here without a word: the caller's
				// callback gets neither onSuccess nor onFailure, so a waiting screen gets nothing
				// back.
				if(result != null && result instanceof String){
					Log.d(TAG,"on string match");
					TbonParser tbonParser = TbonParser.getInstance();
					try {
						// Items come back in document order, because the SAX handler appends each
						// one as its item element closes.
						List<NewsItem> parseNewsFeed = tbonParser.parseNewsFeed((String)result);
						callback.onSuccess(parseNewsFeed);
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
						callback.onFailure(e);
					} catch (SAXException e) {
						e.printStackTrace();
						callback.onFailure(e);
					} catch (IOException e) {
						e.printStackTrace();
						callback.onFailure(e);
					}
				}
			}
		
			@Override
			public void onFailure(Throwable caught) {

				NetworkException.showThrowableException(activity, caught);
				
			}
		});
		serviceAsychTask.execute();
	}
	/**
	 * Posts the search fields to the license service under the given path and passes the extracted
	 * result HTML to callback. A field is sent only if it has at least one non-whitespace
	 * character. For example, a lastName of "  " is left out, while SUBMIT is always sent.
	 */
	public void fetchLicenseSearchResult(final Activity activity, final String path, final String licenseNumber, final String firstName, 
			final String lastName, final String ssnNumber, final String birthDate, final AsyncCallback<Object> callback){

		Map<String, Object> map = new HashMap<String, Object>();
		if (licenseNumber != null && licenseNumber.trim().length() > 0)
			map.put(Constants.PostParameters.LicenseStatusSearch.LICENSE_NUMBER, licenseNumber);
		if (firstName != null && firstName.trim().length() > 0) 
			map.put(Constants.PostParameters.LicenseStatusSearch.FIRST_NAME, firstName);
		if (lastName != null && lastName.trim().length() > 0)
			map.put(Constants.PostParameters.LicenseStatusSearch.LAST_NAME, lastName);
		if(ssnNumber != null && ssnNumber.trim().length() > 0)
			map.put(Constants.PostParameters.LicenseStatusSearch.SSN_NAME, ssnNumber);
		if(birthDate != null && birthDate.trim().length() > 0)
			map.put(Constants.PostParameters.LicenseStatusSearch.BIRTH_DATE, birthDate);
		map.put(Constants.PostParameters.LicenseStatusSearch.SUBMIT, "Submit");
		// path is added as one more URL segment: VERIFY_LICENSE, then "/", then the license code
		// chosen by the presenter.
		String url = Constants.HttpServices.VERIFY_LICENSE + "/" + path;
		ServiceAsychTask serviceAsychTask = new ServiceAsychTask(activity, new ProgressDialog(activity), url, "Searching....", map, false, new AsyncCallback<Object>() {

			@Override
			public void onSuccess(Object result) {
				Log.d(TAG,"on success");
				if(result != null && result instanceof String){
					Log.d(TAG,"on string match");
					TbonParser tbonParser = TbonParser.getInstance();
					// This is null when the response has no mainContent element, and
					// callback.onSuccess is still called with that null.
					String applicationResult = tbonParser.parseApplicationResult((String)result);
					callback.onSuccess(applicationResult);
				}

			}

			@Override
			public void onFailure(Throwable caught) {
				NetworkException.showThrowableException(activity, caught);
			}
		});
		serviceAsychTask.execute();
	}
	
	
	/**
	 * Follows the same flow as fetchLicenseSearchResult but posts to APPLICATION_STATUS. Names and
	 * birth date go into the map only when non-blank, while applyType is always put, even when it
	 * is null or empty.
	 */
	public void fetchApplicationStatusResult(final Activity activity, final String applyType, final String firstName, 
			final String lastName, final String birthDate, final AsyncCallback<Object> callback){

		Map<String, Object> map = new HashMap<String, Object>();
		if (firstName != null && firstName.trim().length() > 0) 
			map.put(Constants.PostParameters.ApplicationStatusSearch.FIRST_NAME, firstName);
		if (lastName != null && lastName.trim().length() > 0)
			map.put(Constants.PostParameters.ApplicationStatusSearch.LAST_NAME, lastName);
		if(birthDate != null && birthDate.trim().length() > 0)
			map.put(Constants.PostParameters.ApplicationStatusSearch.BIRTH_DATE, birthDate);
		map.put(Constants.PostParameters.ApplicationStatusSearch.APPLYTYPE, applyType);
		String url = Constants.HttpServices.APPLICATION_STATUS;
		ServiceAsychTask serviceAsychTask = new ServiceAsychTask(activity, new ProgressDialog(activity), url, "Searching....", map, false, new AsyncCallback<Object>() {

			@Override
			public void onSuccess(Object result) {
				Log.d(TAG,"on success");
				if(result != null && result instanceof String){
					Log.d(TAG,"on string match");
					TbonParser tbonParser = TbonParser.getInstance();
					String applicationResult = tbonParser.parseApplicationResult((String)result);
					callback.onSuccess(applicationResult);
				}

			}

			@Override
			public void onFailure(Throwable caught) {
				NetworkException.showThrowableException(activity, caught);
			}
		});
		serviceAsychTask.execute();
	}	
	
}
