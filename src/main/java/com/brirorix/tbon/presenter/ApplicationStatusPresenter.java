/*
 * Runs the application status search screen. go attaches the display, wires its click listeners,
 * registers a date listener with the application-wide ClientFactory and resets the stored birth
 * date to the CURRENT_* constants. The date picker writes the chosen date into the factory's App*
 * slots and a readable label into the birth date view. applicationSearch then builds the request
 * date from those slots, not from the label. Searches go through DataModel, and a String result
 * opens ResponseActivity with the HTML in its extras.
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

public class ApplicationStatusPresenter {
	protected static final String TAG = ApplicationStatusPresenter.class.getSimpleName();

	private ApplicationStatusDisplay applicationStatusDisplay;
	private Activity activity;

	public interface ApplicationStatusDisplay {
		void attach(Activity activity);

		TextView getBirthDateTextView();

		ImageView getTbonTopHeader();

		EditText getLastNameEditText();

		EditText getFirstNameEditText();

		Spinner getOptionSpinner();

		ImageView getSearchImageView();

		LinearLayout getSearchLayout();

		TextView getResetView();

		ImageView getHomeView();
	}

	public ApplicationStatusPresenter(Activity activity,
			ApplicationStatusDisplay applicationStatusDisplay) {
		this.activity = activity;
		this.applicationStatusDisplay = applicationStatusDisplay;
	}

	/**
	 * attach runs before bind, which gets the display's views to hook up listeners. The stored
	 * date starts at the same CURRENT_* values that reset restores.
	 */
	public void go() {
		applicationStatusDisplay.attach(activity);
		bind();
		ClientFactory clientFactory = (ClientFactory) activity.getApplication();
		clientFactory.setDateSetListener(dateSetListener);
		setDateInFactory(Constants.TbonSystemDate.CURRENT_YEAR,
				Constants.TbonSystemDate.CURRENT_MONTH, Constants.TbonSystemDate.CURRENT_DAY);

	}

	/**
	 * go does not call this; the caller applies the header background on its own.
	 */
	public void setHeaderImage() {
		Drawable drawable = activity.getResources().getDrawable(
				R.drawable.top_header);
		applicationStatusDisplay.getTbonTopHeader().setBackgroundDrawable(
				drawable);
	}

	private void bind() {
		applicationStatusDisplay.getSearchImageView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applicationSearch();
					}
				});

		applicationStatusDisplay.getSearchLayout().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applicationSearch();
					}
				});

		applicationStatusDisplay.getResetView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						applicationStatusDisplay.getFirstNameEditText()
								.setText("");
						applicationStatusDisplay.getLastNameEditText().setText(
								"");
						applicationStatusDisplay.getBirthDateTextView()
								.setText("");
						// Also resets the factory date, so the stored date goes back to the same
						// state go set up. The empty view means the next search sends no birth
						// date.
						setDateInFactory(Constants.TbonSystemDate.CURRENT_YEAR,
								Constants.TbonSystemDate.CURRENT_MONTH, Constants.TbonSystemDate.CURRENT_DAY);
					}
				});

		applicationStatusDisplay.getHomeView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, TbonActvity.class);
						intent.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
						activity.startActivity(intent);
					}
				});

		applicationStatusDisplay.getBirthDateTextView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Only asks the activity to show the dialog under this code; the chosen
						// date is handled in dateSetListener.
						activity.showDialog(Constants.code.DATE_PICKER_DIALOG_CODE);
					}
				});

	}

	protected void applicationSearch() {
		final String firstName = applicationStatusDisplay.getFirstNameEditText().getText().toString();
		final String lastName = applicationStatusDisplay.getLastNameEditText()
				.getText().toString();
		final int selectedItem = applicationStatusDisplay.getOptionSpinner()
				.getSelectedItemPosition();

		String birthDate = applicationStatusDisplay.getBirthDateTextView()
				.getText().toString();

		String birth = "";
		// The view text only decides whether a date was chosen. The value sent is built from the
		// factory as month+1/day/year, because the stored month is zero-based as DatePicker
		// reports it. For example, picking 5 March 1990 stores month 2 and sends "3/5/1990".
		if (birthDate != null && birthDate.trim().length() > 0) {
			ClientFactory clientFactory = (ClientFactory) activity
					.getApplication();
			birth = (clientFactory.getAppMonth() + 1) + "/"
					+ clientFactory.getAppDay() + "/"
					+ clientFactory.getAppYear();
		}

		// These are raw lengths with no trim, so a name of only spaces counts as entered here,
		// though DataModel later leaves it out of the request.
		int fname = firstName == null ? 0 : firstName.length();
		int lname = lastName == null ? 0 : lastName.length();

		// Searches when both names are given or both are empty, as in a search by birth date
		// alone. If only one name is set, the error goes on the empty field. For example, first
		// "Ann" with an empty last name puts the error on the last-name field and sends nothing.
		if (fname > 0 && lname > 0 || fname <= 0 && lname <= 0) {
			// The spinner position indexes APP_STATUS_SHORTNAME directly, so the spinner entries
			// must line up with that array, position for position.
			DataModel.getInstance().fetchApplicationStatusResult(activity,
					Constants.TbonLincenseArray.APP_STATUS_SHORTNAME[selectedItem],
					firstName, lastName, birth, new SearchCallBack());
		} else if (fname <= 0 && lname > 0 || fname > 0 && lname <= 0) {

			if (fname > 0) {
				EditText lastNameEditText = applicationStatusDisplay
						.getLastNameEditText();
				lastNameEditText.setError(" To Search by Name both First and Last Name have to be entered");
				lastNameEditText.setFocusable(true);
				lastNameEditText.requestFocus();

			} else {
				EditText firstNameEditText = applicationStatusDisplay
						.getFirstNameEditText();
				firstNameEditText.setError(" To Search by Name both First and Last Name have to be entered");
				firstNameEditText.setFocusable(true);
				firstNameEditText.requestFocus();

			}
		}

	}

	private class SearchCallBack implements AsyncCallback<Object> {
		@Override
		public void onSuccess(Object result) {
			// A null result, which the parser gives when no mainContent is found, fails this
			// check, so no screen opens.
			if (result != null && result instanceof String) {
				String response = (String) result;
				Log.d(TAG, "result in application search " + response);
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
	 * Writes the App* date slots, which are separate from the Year/Month/Day slots that
	 * LicensePresenter uses, so the two screens never overwrite each other's stored date.
	 */
	private void setDateInFactory(int year, int month, int day) {
		ClientFactory clientFactory = (ClientFactory) activity.getApplication();
		clientFactory.setAppYear(year);
		clientFactory.setAppMonth(month);
		clientFactory.setAppDay(day);
	}

	/**
	 * monthOfYear is zero-based from DatePicker. It indexes MONTHS directly for the label, while
	 * the factory keeps the raw value that applicationSearch later adds one to.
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
			applicationStatusDisplay.getBirthDateTextView().setText(string);

		}
	};
}
