/*
 * Hosts the application status screen through an ApplicationStatusPresenter, which is built with a
 * new ApplicationStatusView and started with go(). On request it also builds a date picker that is
 * bounded by fixed minimum and maximum dates and takes its starting date and listener from the
 * application object. After a configuration change, an existing presenter only refreshes its
 * header image.
 */
package com.brirorix.tbon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brirorix.tbon.components.DatePickerDialogWithMaxMinRange;
import com.brirorix.tbon.factory.ClientFactory;
import com.brirorix.tbon.presenter.ApplicationStatusPresenter;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.Utility;
import com.brirorix.tbon.view.ApplicationStatusView;

import java.util.Calendar;

public class ApplicationStatusActivity extends Activity {
	private ApplicationStatusPresenter applicationStatusPresenter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applicationStatusPresenter = new ApplicationStatusPresenter(this,
				new ApplicationStatusView());
		applicationStatusPresenter.go();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialogWithMaxMinRange retDialog = null;
		switch (id) {
		// date picker dialog
		case Constants.code.DATE_PICKER_DIALOG_CODE:
			// The application object must implement ClientFactory, or this cast throws
			// ClassCastException.
			final ClientFactory clientFactory = (ClientFactory) getApplication();
			Calendar maxCalendar = Utility.getDateYear(Constants.TbonSystemDate.MAX_YEAR,
					Constants.TbonSystemDate.MAX_MONTH, Constants.TbonSystemDate.MAX_DAY);
			Calendar minCalendar = Utility.getDateYear(Constants.TbonSystemDate.MIN_YEAR,
					Constants.TbonSystemDate.MIN_MONTH, Constants.TbonSystemDate.MIN_DAY);

			// The picker opens on the factory's app-level year, month and day, and it reports the
			// chosen date to the listener the factory shares.
			retDialog = new DatePickerDialogWithMaxMinRange(this,
					clientFactory.getDateSetListener(),
					clientFactory.getAppYear(), clientFactory.getAppMonth(),
					clientFactory.getAppDay(), minCalendar, maxCalendar);
			break;
		}

		// Any id other than the date picker code returns null.
		return retDialog;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// If no presenter exists, the screen is rebuilt from scratch instead of only having its
		// header refreshed.
		if(applicationStatusPresenter != null) {
			applicationStatusPresenter.setHeaderImage();
		}else {
			applicationStatusPresenter = new ApplicationStatusPresenter(this,
					new ApplicationStatusView());
			applicationStatusPresenter.go();
		}
	}
}
