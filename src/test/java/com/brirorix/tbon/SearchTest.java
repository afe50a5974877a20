/*
 * Runs the license and application status searches end to end. A tile opens the form, fields are
 * typed, the search posts to the local server, and the intent it starts opens ResponseActivity,
 * whose WebView shows the returned page. Other test classes reuse openTile, type,
 * searchAndOpenResponse and shownPage. The last two tests call DataModel directly to see which
 * fields it posts and what it returns when the page has no mainContent.
 */
package com.brirorix.tbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.brirorix.tbon.activity.ResponseActivity;
import com.brirorix.tbon.activity.TbonActvity;
import com.brirorix.tbon.appmodel.DataModel;
import com.brirorix.tbon.util.AsyncCallback;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The two searches, from the main screen's tiles to the response screen. */
public class SearchTest extends TbonTestCase {

	/**
	 * Opens the main screen, clicks the tile and opens whatever that click started; the caller's
	 * target type decides T.
	 */
	static <T extends Activity> T openTile(int tile) throws Exception {
		return open(click(open(launcher()), tile));
	}

	/**
	 * Casts to EditText, so it works only on editable fields.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Searches and opens the response screen from the intent that the search started. */
	static ResponseActivity searchAndOpenResponse(Activity form) throws Exception {
		// click has already waited for the background request, so the started intent is there once
		// the search ends.
		Intent response = click(form, R.id.searchImageViewId);
		assertEquals(ResponseActivity.class.getName(), response.getComponent().getClassName());
		return open(response);
	}

	static String shownPage(ResponseActivity response) {
		// Reads the HTML last passed to loadDataWithBaseURL, which is the path the response screen
		// uses to show the page.
		return shadowOf((WebView) response.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void licenseSearchShowsTheMatchingRecord() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		((Spinner) form.findViewById(R.id.licenseSpinnerId)).setSelection(1);
		type(form, R.id.licenseNumberEditTextId, "229900");
		type(form, R.id.firstNameEditTextId, "Maria");
		type(form, R.id.lastNameEditTextId, "Garcia");
		String page = shownPage(searchAndOpenResponse(form));
		// The path shows which page the search posted to.
		assertEquals("/olv/vnrslt.asp", lastPath);
		assertEquals(Map.of("LicNumber", "229900", "firstname", "Maria", "lastname", "Garcia", "B1", "Submit"), lastForm);
		// The shown page begins at the mainContent div and has no footer, so the rest of the
		// site's page is cut away before display.
		assertTrue(page, page.startsWith("<div id=\"mainContent\">"));
		assertTrue(page, page.contains("<td>229900</td>") && page.contains("<td>Inactive</td>"));
		assertTrue(page, !page.contains("footer"));
	}

	@Test
	public void licenseSearchThatMatchesNothingShowsTheSitesLine() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		type(form, R.id.licenseNumberEditTextId, "000000");
		assertTrue(shownPage(searchAndOpenResponse(form)).contains("No records matched your search."));
	}

	@Test
	public void applicationStatusSearchShowsTheStatus() throws Exception {
		Activity form = openTile(R.id.searchLinearLayoutId);
		((Spinner) form.findViewById(R.id.licenseSpinnerId)).setSelection(2);
		type(form, R.id.firstNameEditTextId, "Hannah");
		type(form, R.id.lastNameEditTextId, "Kim");
		form.findViewById(R.id.birthDateTextviewId).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 9 is posted as month 10 in the DOB.
		picker.getDatePicker().updateDate(1994, 9, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		String page = shownPage(searchAndOpenResponse(form));
		assertEquals("/olv/ApplStatus.asp", lastPath);
		assertEquals(Map.of("appltype", "RX", "firstname", "Hannah", "lastname", "Kim", "DOB", "10/1/1994"), lastForm);
		assertTrue(page, page.contains("<td>Eligible to test</td>"));
	}

	@Test
	public void applicationStatusFormWantsBothNames() throws Exception {
		Activity form = openTile(R.id.searchLinearLayoutId);
		type(form, R.id.lastNameEditTextId, "Kim");
		// A null intent and a null lastForm show that no screen opened and nothing was posted.
		assertNull(click(form, R.id.searchLinearLayoutId));
		assertNull(lastForm);
		// Only the missing first name gets the error.
		assertTrue(((EditText) form.findViewById(R.id.firstNameEditTextId)).getError() != null);
	}

	@Test
	public void responseScreenShowsThePageWithItsClientAndButtons() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		type(form, R.id.licenseNumberEditTextId, "654321");
		ResponseActivity response = searchAndOpenResponse(form);
		WebView web = response.findViewById(R.id.webView1);
		// The page arrives in the intent's res extra and is loaded into the WebView unchanged.
		assertEquals(response.getIntent().getStringExtra("res"), shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertTrue(shownPage(response).contains("<td>654321</td>"));
		assertTrue(shadowOf(web).getWebViewClient() != null);
		TbonActvityTest.assertContactMail(click(response, R.id.contactImageViewId));
		Intent home = click(response, R.id.homeImageViewId);
		assertEquals(TbonActvity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** Collects what a DataModel search hands to its caller. */
	static class Result implements AsyncCallback<Object> {
		/**
		 * Starts as "none" so that a test can tell a null result apart from a callback that never
		 * ran.
		 */
		Object value = "none";

		@Override
		public void onSuccess(Object result) {
			value = result;
		}

		@Override
		public void onFailure(Throwable exception) {
			// A failure stores the exception, so an assertNull made after a failure does not pass.
			value = exception;
		}
	}

	@Test
	public void dataModelLeavesOutBlankFieldsButSendsB1AndAppltype() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Fields that are blank, whitespace-only or null are all left out of the post, while B1 is
		// still sent.
		DataModel.getInstance().fetchLicenseSearchResult(activity, "rnrslt.asp", " ", "", null, "  ", "", new Result());
		settle();
		assertEquals(Map.of("B1", "Submit"), lastForm);
		// The status search sends appltype even when every other field is blank.
		DataModel.getInstance().fetchApplicationStatusResult(activity, "PM", "", " ", null, new Result());
		settle();
		assertEquals(Map.of("appltype", "PM"), lastForm);
	}

	@Test
	public void searchWhosePageHasNoMainContentGivesNull() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Result result = new Result();
		// Per the test's name, the page answering this path has no mainContent div.
		DataModel.getInstance().fetchLicenseSearchResult(activity, "missing.asp", "1", "", "", "", "", result);
		settle();
		// Null rather than "none" shows that onSuccess ran with a null result, because onFailure
		// would have stored an exception.
		assertNull(result.value);
	}
}
