/*
 * Opens a standard date picker dialog at the given date, then bounds its picker by the instants of
 * the two calendars so the user cannot scroll outside them.
 */
package com.brirorix.tbon.components;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * A date picker dialog whose picker keeps the date between minDate and maxDate.
 */
public class DatePickerDialogWithMaxMinRange extends DatePickerDialog {

	/**
	 * Both calendars must be non-null, since their getTimeInMillis values become the picker's
	 * lower and upper limits.
	 */
	public DatePickerDialogWithMaxMinRange(Context context, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth, Calendar minDate, Calendar maxDate) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		getDatePicker().setMinDate(minDate.getTimeInMillis());
		getDatePicker().setMaxDate(maxDate.getTimeInMillis());
	}
}
