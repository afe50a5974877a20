/*
 * Binds the license-lookup screen for LicensePresenter. attach inflates the layout, caches each
 * widget in a field and prepares the spinner and scroll area; after that the getters give the
 * presenter those cached widgets. Before attach, every getter returns null and
 * setBirthDateTextView throws NullPointerException. The spinner lists
 * Constants.TbonLincenseArray.LIC_FULLNAME, and the scroll view is held to half the screen height.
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
import com.brirorix.tbon.presenter.LicensePresenter;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.Utility;

public class LicenseView implements LicensePresenter.LicenseDisplay {
	
	
	private static final String TAG=LicenseView.class.getSimpleName();

	private Spinner licenseSpinner;
	private EditText licenseEditText;
	private EditText firstNameEditText;
	private EditText lastNameEditText;
	private EditText ssnEditText;
	private TextView birthdateTextView;
	private TextView resetView;
	private ImageView homeView;
	private ImageView topHeaderImageView;
	private LinearLayout searchLayout;
	private ImageView searchImageView;
	/**
	 * The scroll view, which is only resized in attach and never returned by a getter.
	 */
	private View view;
	@Override
	public void attach(Activity activity) {
		activity.setContentView(R.layout.activity_license_layout);
		homeView=(ImageView) activity.findViewById(R.id.homeImageViewId);
		licenseSpinner=(Spinner) activity.findViewById(R.id.licenseSpinnerId);
		licenseEditText=(EditText) activity.findViewById(R.id.licenseNumberEditTextId);
		firstNameEditText=(EditText) activity.findViewById(R.id.firstNameEditTextId);
		lastNameEditText=(EditText) activity.findViewById(R.id.lastNameEditTextId);
		ssnEditText=(EditText) activity.findViewById(R.id.ssnEditTextId);
		birthdateTextView=(TextView) activity.findViewById(R.id.birthDateTextviewId);
		topHeaderImageView=(ImageView) activity.findViewById(R.id.imageView1);
		resetView=(TextView) activity.findViewById(R.id.resetTextViewId);
		view = activity.findViewById(R.id.scrlViewID);
		searchLayout=(LinearLayout) activity.findViewById(R.id.searchLinearLayoutId);
		searchImageView=(ImageView) activity.findViewById(R.id.searchImageViewId);
		// The screen height comes from element 1 of Utility.getScreenDimension, so a 1280-pixel
		// screen gives a 640-pixel, full-width scroll area.
		int height = (Integer) Utility.getScreenDimension(activity)[1];
    	Log.d(TAG,"height is "+height);
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height/2);
    	view.setLayoutParams(params);

		// Rows use R.layout.adapter_layout, and a selected position maps to the same index in
		// LIC_FULLNAME.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, R.layout.adapter_layout, Constants.TbonLincenseArray.LIC_FULLNAME);
		licenseSpinner.setAdapter(arrayAdapter);
		
	}
	@Override
	public ImageView getHomeView() {
		return homeView;
	}
	@Override
	public Spinner getLicenseSpinner() {
		return licenseSpinner;
	}
	@Override
	public EditText getLicenseEditText() {
		return licenseEditText;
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
	public EditText getSsnEditText() {
		return ssnEditText;
	}
	@Override
	public TextView getBirthDateTextView() {
		return birthdateTextView;
	}
	@Override
	public TextView getResetView() {
		return resetView;
	}
	@Override
	public ImageView getTbonTopHeader() {
		return topHeaderImageView;
	}
	/**
	 * The only method that writes to a widget after attach; it replaces the birth-date text with
	 * the given string as it stands.
	 */
	@Override
	public void setBirthDateTextView(String date) {
		birthdateTextView.setText(date);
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
