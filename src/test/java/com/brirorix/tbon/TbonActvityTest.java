/*
 * Checks the main screen. At start it shows the first three feed headlines, with separators
 * between rows, and hides its progress bar. A headline opens its link, each tile opens its screen,
 * the catalog page or a contact mail, and the options menu holds one Settings item. The last test
 * builds a TbonView and a TbonPresenter by hand and calls drawNewsFeed, checking how many rows it
 * draws and that an empty list leaves the drawn rows in place.
 */
package com.brirorix.tbon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirorix.tbon.activity.ApplicationStatusActivity;
import com.brirorix.tbon.activity.LicenseActivity;
import com.brirorix.tbon.activity.NewsActvity;
import com.brirorix.tbon.activity.TbonActvity;
import com.brirorix.tbon.factory.ClientFactory;
import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.presenter.TbonPresenter;
import com.brirorix.tbon.view.TbonView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

public class TbonActvityTest extends TbonTestCase {

	/**
	 * Reads a TextView inside a drawn row; the news list test uses it as well.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The mail that Contact asks a chooser to send, on the main screen and the response screen. */
	static void assertContactMail(Intent chooser) {
		// Contact goes through a chooser, so the mail intent itself sits in EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "webmaster@board.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Contact TBON", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Checks only that the body holds the license number label, not its full text.
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("License #:"));
	}

	@Test
	public void startShowsTheFirstThreeHeadlines() throws Exception {
		TbonActvity activity = open(launcher());
		// The manifest must name ClientFactory as the application class.
		assertTrue(activity.getApplication() instanceof ClientFactory);
		LinearLayout news = activity.findViewById(R.id.newsLayoutId);
		// The feed has five items, as the news list test shows, but the main screen shows only
		// three.
		assertEquals(3, news.getChildCount());
		assertEquals("Nurse Practice Act & Rules", text(news.getChildAt(0), R.id.textView1));
		assertEquals("Mon, 07 Dec 2026 09:00:00 CST", text(news.getChildAt(0), R.id.textView2));
		assertEquals("Renewal Reminder for December Licenses", text(news.getChildAt(1), R.id.textView1));
		assertEquals("Board Meeting Schedule", text(news.getChildAt(2), R.id.textView1));
		// view1 is the separator under a row: it is shown on the middle row and hidden on the
		// last, so nothing trails the list.
		assertEquals(View.VISIBLE, news.getChildAt(1).findViewById(R.id.view1).getVisibility());
		assertEquals(View.GONE, news.getChildAt(2).findViewById(R.id.view1).getVisibility());
		// The progress bar is gone once the feed has been drawn.
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void headlineOpensItsLink() throws Exception {
		TbonActvity activity = open(launcher());
		((LinearLayout) activity.findViewById(R.id.newsLayoutId)).getChildAt(1).performClick();
		Intent view = next(activity);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/bonnews/renewal.html", view.getDataString());
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		TbonActvity activity = open(launcher());
		assertEquals(LicenseActivity.class.getName(), click(activity, R.id.licenseLinearLayoutId).getComponent().getClassName());
		assertEquals(ApplicationStatusActivity.class.getName(), click(activity, R.id.searchLinearLayoutId).getComponent().getClassName());
		assertEquals(NewsActvity.class.getName(), click(activity, R.id.newsFeedImageViewId).getComponent().getClassName());
		// The catalog tile opens a web page with ACTION_VIEW rather than one of the app's
		// activities.
		Intent catalog = click(activity, R.id.educationLinearLayoutId);
		assertEquals(Intent.ACTION_VIEW, catalog.getAction());
		assertEquals("https://www.board.example/catalog/", catalog.getDataString());
		assertContactMail(click(activity, R.id.contactLinearLayoutId));
	}

	@Test
	public void optionsMenuHoldsSettings() throws Exception {
		TbonActvity activity = open(launcher());
		Menu menu = new RoboMenu(activity);
		// Called directly with a RoboMenu so that the inflated items can be counted.
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void drawNewsFeedDrawsAtMostThreeRowsAndKeepsThemWhenNoneCome() throws Exception {
		TbonActvity activity = open(launcher());
		TbonView view = new TbonView();
		view.attach(activity);
		List<NewsItem> items = new ArrayList<NewsItem>();
		for (String title : new String[] { "First", "Second" }) {
			// Only the title is set, so drawing must accept items whose other fields are null.
			NewsItem item = new NewsItem();
			item.setTitle(title);
			items.add(item);
		}
		TbonPresenter presenter = new TbonPresenter(activity, view);
		presenter.drawNewsFeed(items);
		LinearLayout news = view.getNewsFeedLayout();
		// Two items give two rows, and the second row, being the last, hides its separator.
		assertEquals(2, news.getChildCount());
		assertEquals("Second", text(news.getChildAt(1), R.id.textView1));
		assertEquals(View.GONE, news.getChildAt(1).findViewById(R.id.view1).getVisibility());
		// An empty list leaves the two rows drawn before instead of clearing them, and the
		// progress bar stays gone.
		presenter.drawNewsFeed(new ArrayList<NewsItem>());
		assertEquals(2, news.getChildCount());
		assertEquals(View.GONE, view.getProgressBar().getVisibility());
	}
}
