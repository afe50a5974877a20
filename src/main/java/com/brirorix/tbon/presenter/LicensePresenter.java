/*
 * Runs the license search screen. go attaches the display, wires the search, reset, home and
 * birth-date click listeners, registers a date listener with the application-wide ClientFactory
 * and sets the stored date to the CURRENT_* constants. A picked date goes into the factory's
 * Year/Month/Day slots, with a month-name label shown in the view. searchLicense reads the form,
 * rebuilds the numeric birth date from the factory and asks DataModel to post it. A String result
 * opens ResponseActivity carrying the returned HTML.
 */
package com.brirorix.tbon.presenter;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirorix.tbon.R;
import com.brirorix.tbon.activity.ResponseActivity;
import com.brirorix.tbon.activity.TbonActvity;
import com.brirorix.tbon.appmodel.DataModel;
import com.brirorix.tbon.factory.ClientFactory;
import com.brirorix.tbon.util.AsyncCallback;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.NetworkException;

public class LicensePresenter {
	private LicenseDisplay licenseDisplay;
	private Activity activity;
	protected static final String TAG = LicensePresenter.class.getSimpleName();

	public interface LicenseDisplay {
		void attach(Activity activity);

		EditText getLicenseEditText();

		ImageView getTbonTopHeader();

		EditText getFirstNameEditText();

		EditText getLastNameEditText();

		EditText getSsnEditText();

		void setBirthDateTextView(String birthDate);

		TextView getBirthDateTextView();

		Spinner getLicenseSpinner();

		ImageView getSearchImageView();

		TextView getResetView();

		ImageView getHomeView();

		LinearLayout getSearchLayout();
	}

	public LicensePresenter(Activity activity, LicenseDisplay licenseDisplay) {
		this.activity = activity;
		this.licenseDisplay = licenseDisplay;
	}

	/**
	 * attach must come first because bind gets the display's views. The stored date starts at the
	 * CURRENT_* values, the same ones the reset button restores.
	 */
	public void go() {
		licenseDisplay.attach(activity);
		bind();
		ClientFactory clientFactory = (ClientFactory) activity.getApplication();
		clientFactory.setDateSetListener(dateSetListener);
		setDateInFactory(Constants.TbonSystemDate.CURRENT_YEAR,
				Constants.TbonSystemDate.CURRENT_MONTH, Constants.TbonSystemDate.CURRENT_DAY);
	}

	/**
	 * go does not call this; the header background is applied only when a caller asks for it.
	 */
	public void setHeaderImage() {
		Drawable drawable = activity.getResources().getDrawable(
				R.drawable.top_header);
		licenseDisplay.getTbonTopHeader().setBackgroundDrawable(drawable);
	}

	/**
	 * Uses the plain Year/Month/Day slots, not the App* slots that ApplicationStatusPresenter
	 * writes, so each screen keeps its own date.
	 */
	private void setDateInFactory(int year, int month, int day) {
		ClientFactory clientFactory = (ClientFactory) activity.getApplication();
		clientFactory.setYear(year);
		clientFactory.setMonth(month);
		clientFactory.setDay(day);
	}

	private void bind() {
		licenseDisplay.getSearchImageView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						searchLicense();
					}
				});

		licenseDisplay.getSearchLayout().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						searchLicense();
					}
				});

		// Clears every form field and the stored date, so after a reset the next search sends only
		// the spinner's license code and SUBMIT.
		licenseDisplay.getResetView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				licenseDisplay.getLicenseEditText().setText("");
				licenseDisplay.getFirstNameEditText().setText("");
				licenseDisplay.getLastNameEditText().setText("");
				licenseDisplay.getSsnEditText().setText("");
				licenseDisplay.getBirthDateTextView().setText("");
				setDateInFactory(Constants.TbonSystemDate.CURRENT_YEAR,
						Constants.TbonSystemDate.CURRENT_MONTH, Constants.TbonSystemDate.CURRENT_DAY);
			}
		});

		licenseDisplay.getHomeView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, TbonActvity.class);
				intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
				activity.startActivity(intent);
			}
		});

		licenseDisplay.getBirthDateTextView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only asks the activity to show the dialog with this code; the chosen
						// date is handled in dateSetListener.
						activity.showDialog(Constants.code.DATE_PICKER_DIALOG_CODE);
					}
				});
	}

	/**
	 * License number and SSN get no check here, since DataModel leaves out blank ones. Only the
	 * first/last name pair is checked before a request goes out.
	 */
	protected void searchLicense() {

		int licenseCode = licenseDisplay.getLicenseSpinner()
				.getSelectedItemPosition();
		final String licenseNumber = licenseDisplay.getLicenseEditText()
				.getText().toString();
		final String firstName = licenseDisplay.getFirstNameEditText().getText().toString();
		final String lastName = licenseDisplay.getLastNameEditText().getText().toString();
		String ssn = licenseDisplay.getSsnEditText().getText().toString();
		String birthDate = licenseDisplay.getBirthDateTextView().getText()
				.toString();

		String birth = "";
		// The label in the view only signals that a date was picked. The request uses the
		// factory's zero-based month plus one. For example, picking 20 December 1985 stores month
		// 11 and sends "12/20/1985".
		if (birthDate != null && birthDate.trim().length() > 0) {
			ClientFactory clientFactory = (ClientFactory) activity
					.getApplication();
			birth = (clientFactory.getMonth() + 1) + "/"
					+ clientFactory.getDay() + "/" + clientFactory.getYear();
		}

		// Lengths are taken without trimming, so spaces alone count as a name here even though
		// DataModel drops them from the request.
		int fname = firstName == null ? 0 : firstName.length();
		int lname = lastName == null ? 0 : lastName.length();

		// Searches when both names are set or both are empty, so a search by license number alone
		// still goes through. With only the first name set, for example, the error goes on the
		// last-name field and no request is made.
		if (fname > 0 && lname > 0 || fname <= 0 && lname <= 0) {
			// The spinner position indexes LIC_CODE, and the code it picks becomes the URL path
			// segment in DataModel, so the spinner order must match that array.
			DataModel.getInstance().fetchLicenseSearchResult(activity,
					Constants.TbonLincenseArray.LIC_CODE[licenseCode], licenseNumber,
					firstName, lastName, ssn, birth, new SearchCallBack());

		} else if (fname <= 0 && lname > 0 || fname > 0 && lname <= 0) {

			if (fname > 0) {
				EditText lastNameEditText = licenseDisplay.getLastNameEditText();
				lastNameEditText.setError(" To Search by Name both First and Last Name have to be entered");
				lastNameEditText.setFocusable(true);
				lastNameEditText.requestFocus();

			} else {
				EditText firstNameEditText = licenseDisplay.getFirstNameEditText();
				firstNameEditText.setError(" To Search by Name both First and Last Name have to be entered");
				firstNameEditText.setFocusable(true);
				firstNameEditText.requestFocus();

			}

		}
	}

	private class SearchCallBack implements AsyncCallback<Object> {
		@Override
		public void onSuccess(Object result) {
			// A null result, which comes back when the page has no mainContent element, fails this
			// check and leaves the user on the search screen.
			if (result != null && result instanceof String) {
				String response = (String) result;
				Intent intent = new Intent(activity, ResponseActivity.class);
				Bundle extras = new Bundle();
				extras.putString(Constants.MapParameters.RESPONSE, response);
				intent.putExtras(extras);
				activity.startActivity(intent);
			}

		}

		@Override
		public void onFailure(Throwable caught) {
			NetworkException.showThrowableException(activity, caught);

		}
	}

	/**
	 * DatePicker reports months from zero, so monthOfYear indexes MONTHS directly for the label,
	 * and the raw value is stored for searchLicense to add one to.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			setDateInFactory(year, monthOfYear, dayOfMonth);
			Log.d(TAG, "year " + year + " month " + monthOfYear
					+ " day of month " + dayOfMonth);
			String string = Constants.TbonLincenseArray.MONTHS[monthOfYear] + "/"
					+ dayOfMonth + "/" + year;
			licenseDisplay.getBirthDateTextView().setText(string);

		}
	};
}
