/*
 * Runs the license screen through a LicensePresenter, which is built with a new LicenseView and
 * started with go() in onCreate. The date picker dialog is bounded by fixed minimum and maximum
 * dates, and its listener and starting date come from the ClientFactory application object. After
 * a configuration change, an existing presenter only refreshes its header image.
 */
package com.brirorix.tbon.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brirorix.tbon.components.DatePickerDialogWithMaxMinRange;
import com.brirorix.tbon.factory.ClientFactory;
import com.brirorix.tbon.presenter.LicensePresenter;
import com.brirorix.tbon.util.Constants;
import com.brirorix.tbon.util.Utility;
import com.brirorix.tbon.view.LicenseView;

import java.util.Calendar;

public class LicenseActivity extends Activity {
	private LicensePresenter licensePresenter = null;
	protected static final String TAG = LicenseActivity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		licensePresenter = new LicensePresenter(this, new LicenseView());
		licensePresenter.go();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialogWithMaxMinRange retDialog = null;
		switch (id) {
		// date picker dialog
		case Constants.code.DATE_PICKER_DIALOG_CODE:
			// This cast throws ClassCastException unless the application object implements
			// ClientFactory.
			final ClientFactory clientFactory = (ClientFactory) getApplication();
			Calendar maxCalendar = Utility.getDateYear(Constants.TbonSystemDate.MAX_YEAR,
					Constants.TbonSystemDate.MAX_MONTH, Constants.TbonSystemDate.MAX_DAY);
			Calendar minCalendar = Utility.getDateYear(Constants.TbonSystemDate.MIN_YEAR,
					Constants.TbonSystemDate.MIN_MONTH, Constants.TbonSystemDate.MIN_DAY);

			// The status screen starts from the app-level date, but this picker starts from the
			// factory's getYear, getMonth and getDay values.
			retDialog = new DatePickerDialogWithMaxMinRange(this,
					clientFactory.getDateSetListener(), clientFactory.getYear(),
					clientFactory.getMonth(), clientFactory.getDay(), minCalendar,
					maxCalendar);
			break;
		}

		// For any unrecognised dialog id, the method returns null.
		return retDialog;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(licensePresenter != null) {
			licensePresenter.setHeaderImage();
		}else {
			licensePresenter = new LicensePresenter(this, new LicenseView());
			licensePresenter.go();
		}
	}

}
