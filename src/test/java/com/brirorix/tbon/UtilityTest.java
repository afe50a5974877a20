/*
 * Checks two Utility helpers. hideKeyboard must leave the soft keyboard hidden whether it was
 * shown or not. getTime must reformat a date-and-time string, or keep an unrecognised date part as
 * given while still converting the time.
 */
package com.brirorix.tbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.brirorix.tbon.util.Utility;

import org.junit.Test;

public class UtilityTest extends TbonTestCase {

	@Test
	public void hideKeyboardLeavesAHiddenKeyboardHiddenAndHidesAShownOne() throws Exception {
		Activity activity = open(launcher());
		InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		Utility.hideKeyboard(activity);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		// Shows the keyboard with no view given, so the second hideKeyboard starts from a shown
		// keyboard.
		Utility.showKeyboard(activity, null);
		Utility.hideKeyboard(activity);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void getTimeReformatsADateAndTimeAndKeepsAnUnknownDateAsGiven() {
		// An input in yyyy-MM-dd form gives the month's short name and the day, and the 24-hour
		// time becomes 12-hour with AM/PM, so 14:30 becomes 02:30 PM.
		assertEquals("Dec 01 02:30 PM", Utility.getTime("2026-12-01 14:30"));
		// An input in this other form keeps its date part as given, and only the time is turned
		// into 02:30 PM.
		assertEquals("12/01/2026 02:30 PM", Utility.getTime("12/01/2026 14:30"));
	}
}
