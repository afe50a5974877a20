/*
 * Drives the license search form, opened from the main screen's tile, and checks what the shared
 * local server recorded in lastForm. A first name without a last name must block the post and mark
 * the empty field. The birth date picker must open at a set date within fixed bounds and post the
 * picked date. Reset must blank every field, and Home must go back with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.brirorix.tbon;

import static com.brirorix.tbon.SearchTest.openTile;
import static com.brirorix.tbon.SearchTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brirorix.tbon.activity.TbonActvity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The license form's rules: the name pair, the birth date picker, Reset and Home. */
public class LicenseFormTest extends TbonTestCase {

	/**
	 * Works on EditText fields too, because EditText extends TextView.
	 */
	private static String text(Activity form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	/**
	 * Compares only the calendar fields of an instant in the default time zone, so the picker's
	 * limits are checked without regard to the hour.
	 */
	private static void assertDate(long millis, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		assertEquals(year, calendar.get(Calendar.YEAR));
		assertEquals(month, calendar.get(Calendar.MONTH));
		assertEquals(day, calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void oneNameWithoutTheOtherSendsNothing() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		type(form, R.id.firstNameEditTextId, "Maria");
		// A null intent means the click started no activity, and a null lastForm means nothing
		// reached the server since setUp cleared it.
		assertNull(click(form, R.id.searchImageViewId));
		assertNull(lastForm);
		// The error lands on the empty partner field, not on the field that was filled.
		assertNotNull(((EditText) form.findViewById(R.id.lastNameEditTextId)).getError());
		assertNull(((EditText) form.findViewById(R.id.firstNameEditTextId)).getError());
	}

	@Test
	public void birthDatePickerKeepsItsRangeAndThePickedDateIsSent() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		form.findViewById(R.id.birthDateTextviewId).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		DatePicker picker = dialog.getDatePicker();
		assertEquals(1960, picker.getYear());
		assertEquals(4, picker.getMonth());
		assertEquals(21, picker.getDayOfMonth());
		// Months are zero-based, with 0 for January and 11 for December, so the bounds span whole
		// years.
		assertDate(picker.getMinDate(), 1910, 0, 1);
		assertDate(picker.getMaxDate(), 1995, 11, 31);
		// Accepting without changing anything hands the initial date to the form's listener.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// The field shows the month's short name, while the posted DOB uses the month number plus
		// one, so picker month 4 goes out as 5.
		assertEquals("May/21/1960", text(form, R.id.birthDateTextviewId));
		type(form, R.id.licenseNumberEditTextId, "654321");
		click(form, R.id.searchImageViewId);
		// Map.of equality proves exactly these keys were posted: the empty name fields are left
		// out, and B1 is added.
		assertEquals(Map.of("LicNumber", "654321", "DOB", "5/21/1960", "B1", "Submit"), lastForm);
	}

	@Test
	public void resetEmptiesTheFormAndHomeGoesBack() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		int[] fields = { R.id.licenseNumberEditTextId, R.id.firstNameEditTextId, R.id.lastNameEditTextId, R.id.ssnEditTextId };
		for (int id : fields) {
			type(form, id, "1");
		}
		((TextView) form.findViewById(R.id.birthDateTextviewId)).setText("May/21/1960");
		form.findViewById(R.id.resetTextViewId).performClick();
		for (int id : fields) {
			assertEquals("", text(form, id));
		}
		assertEquals("", text(form, R.id.birthDateTextviewId));
		Intent home = click(form, R.id.homeImageViewId);
		assertEquals(TbonActvity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
