/*
 * Checks the error dialog that a failed request opens in four cases: no active network, the server
 * stopped, a feed cut off mid-item, and a URL that cannot be requested. errorDialog picks the last
 * AlertDialog shown that is not a ProgressDialog. assertErrorShown checks that dialog's text, then
 * closes it with OK.
 */
package com.brirorix.tbon;

import static com.brirorix.tbon.SearchTest.openTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.brirorix.tbon.activity.TbonActvity;
import com.brirorix.tbon.service.ServiceAsychTask;
import com.brirorix.tbon.util.Constants.ToastMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NetworkErrorTest extends TbonTestCase {

	/** The latest error dialog shown; the searches' progress dialogs aside. */
	private static AlertDialog errorDialog() {
		AlertDialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it must be excluded or a search's spinner
			// would be returned instead.
			if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) {
				found = (AlertDialog) dialog;
			}
		}
		return found;
	}

	/** Checks that the error dialog shows the message, then closes it with OK. */
	private static void assertErrorShown(String message) {
		AlertDialog dialog = errorDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void withoutANetworkASearchSaysSoAndASecondErrorOpensNoDialog() throws Exception {
		Activity form = openTile(R.id.licenseLinearLayoutId);
		ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection before it sends anything.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(click(form, R.id.searchImageViewId));
		AlertDialog first = errorDialog();
		click(form, R.id.searchImageViewId);
		// A second failing click reuses the same dialog instead of stacking a new one.
		assertSame(first, errorDialog());
		assertErrorShown(ToastMessage.INERTNET_DISCONNECT);
	}

	@Test
	public void withTheSiteDownASearchShowsTheConnectionError() throws Exception {
		Activity form = openTile(R.id.searchLinearLayoutId);
		// The click runs while nothing listens on the port, so the connection is refused;
		// withSiteDown restarts the server afterwards for the tests that follow.
		withSiteDown(() -> click(form, R.id.searchImageViewId));
		String message = shadowOf(errorDialog()).getMessage().toString();
		assertTrue(message, message.contains("refused"));
		assertErrorShown(message);
	}

	@Test
	public void aCutOffFeedShowsTheParseError() throws Exception {
		// The main screen loads the feed when it starts, so building it inside withFeed makes it
		// read the truncated XML.
		withFeed("<rss><channel><item><title>Cut off", () -> Robolectric.buildActivity(TbonActvity.class).setup());
		settle();
		String message = shadowOf(errorDialog()).getMessage().toString();
		assertTrue(message, message.contains("XML"));
		assertErrorShown(message);
	}

	@Test
	public void listedMessagesShowTheConnectivityText() throws Exception {
		Activity activity = open(launcher());
		// The test expects a request to a URL containing a space to end in the CONNECTIVITY_MSG
		// dialog.
		new ServiceAsychTask(activity, null, "http://sample-app.example/ bad", "", null, true, null).execute();
		settle();
		assertErrorShown(ToastMessage.CONNECTIVITY_MSG);
	}
}
