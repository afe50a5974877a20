/*
 * Binds the application-status screen's layout for ApplicationStatusPresenter. attach inflates the
 * layout, looks up each widget once and caches it in a field, and the getters hand those cached
 * widgets to the presenter. attach must run before any getter, or each getter returns null. attach
 * also sizes the scroll area to half the screen height and fills the option spinner from
 * Constants.TbonLincenseArray.APP_STATUS_FULLNAME.
 */
package com.brirorix.tbon.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirorix.tbon.R;
import com.brirorix.tbon.presenter.ApplicationStatusPresenter;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.Utility;

public class ApplicationStatusView implements ApplicationStatusPresenter.ApplicationStatusDisplay {

	
	private static final String TAG=ApplicationStatusView.class.getSimpleName();
	private Spinner licenseSpinner;
	private ImageView homeView;
	private EditText firstNameEditText;
	private EditText lastNameEditText;
	private TextView birthdateTextView;
	private TextView resetView;
	private ImageView topHeaderImageView;
	private LinearLayout searchLayout;
	private ImageView searchImageView;
	@Override
	public void attach(Activity activity) {
		activity.setContentView(R.layout.activity_application_status_layout);
		
		homeView=(ImageView) activity.findViewById(R.id.homeImageViewId);
		licenseSpinner=(Spinner) activity.findViewById(R.id.licenseSpinnerId);
		firstNameEditText=(EditText) activity.findViewById(R.id.firstNameEditTextId);
		lastNameEditText=(EditText) activity.findViewById(R.id.lastNameEditTextId);
		birthdateTextView=(TextView) activity.findViewById(R.id.birthDateTextviewId);
		resetView=(TextView) activity.findViewById(R.id.resetTextViewId);
		topHeaderImageView=(ImageView) activity.findViewById(R.id.imageView1);
		searchLayout=(LinearLayout) activity.findViewById(R.id.searchLinearLayoutId);
		searchImageView=(ImageView) activity.findViewById(R.id.searchImageViewId);
		// The scroll view is only resized here, so it is kept as a local rather than a field.
		View scrollView = activity.findViewById(R.id.appScrlViewID);
		// Element 1 of the dimension array is the boxed screen height. On a 1920-pixel-high screen
		// the scroll area gets 960 pixels at full width.
		int height = (Integer) Utility.getScreenDimension(activity)[1];
    	Log.d(TAG,"height is "+height);
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/2);
    	scrollView.setLayoutParams(params);
    	// Each spinner row uses R.layout.adapter_layout, and a selected position maps to the same
    	// index in APP_STATUS_FULLNAME.
    	ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, R.layout.adapter_layout, Constants.TbonLincenseArray.APP_STATUS_FULLNAME);
		licenseSpinner.setAdapter(arrayAdapter);
	}
	@Override
	public Spinner getOptionSpinner() {
		return licenseSpinner;
	}
	@Override
	public EditText getFirstNameEditText() {
		return firstNameEditText;
	}
	@Override
	public EditText getLastNameEditText() {
		return lastNameEditText;
	}
	@Override
	public TextView getBirthDateTextView() {
		return birthdateTextView;
	}
	@Override
	public ImageView getHomeView() {
		return homeView;
	}
	@Override
	public TextView getResetView() {
		return resetView;
	}
	@Override
	public ImageView getTbonTopHeader() {
		return topHeaderImageView;
	}
	@Override
	public LinearLayout getSearchLayout() {
		return searchLayout;
	}
	@Override
	public ImageView getSearchImageView() {
		return searchImageView;
	}
	
	
	
	
	
	

}
