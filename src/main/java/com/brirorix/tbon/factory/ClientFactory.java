/*
 * Keeps, for the application's lifetime, the values that a search form and its date picker pass
 * between them; a reader gets whatever was set last. The fields are plain ints that start at 0
 * until set, and nothing here checks ranges or ties a listener to a date.
 */
package com.brirorix.tbon.factory;

import android.app.Application;
import android.app.DatePickerDialog;

/**
 * The application object. It holds the date state that the search forms share with their date
 * picker dialogs: the listener of the form now showing, the license form's date (year, month,
 * day) and the application status form's date (appYear, appMonth, appDay). Months are
 * zero-based.
 */
public class ClientFactory extends Application {
	/**
	 * Only one listener is held, so setting it for one form replaces the listener of the other.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener;
	/**
	 * The license form's date, which stays 0 until its setter runs.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Kept apart from year, month and day so that the two forms never overwrite each other's date.
	 */
	private int appYear;
	private int appMonth;
	private int appDay;

	public DatePickerDialog.OnDateSetListener getDateSetListener() {
		return dateSetListener;
	}

	public void setDateSetListener(DatePickerDialog.OnDateSetListener dateSetListener) {
		this.dateSetListener = dateSetListener;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getAppYear() {
		return appYear;
	}

	public void setAppYear(int appYear) {
		this.appYear = appYear;
	}

	public int getAppMonth() {
		return appMonth;
	}

	public void setAppMonth(int appMonth) {
		this.appMonth = appMonth;
	}

	public int getAppDay() {
		return appDay;
	}

	public void setAppDay(int appDay) {
		this.appDay = appDay;
	}
}
