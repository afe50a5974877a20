/*
 * Opens the news list from the main screen's news tile. It checks that every feed item is listed
 * in order, that a row shows its title and date, and that tapping a row starts ACTION_VIEW on that
 * item's link.
 */
package com.brirorix.tbon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brirorix.tbon.activity.NewsActvity;

import org.junit.Test;

public class NewsActvityTest extends TbonTestCase {

	@Test
	public void listsEveryItemAndOpensATappedOnesLink() throws Exception {
		NewsActvity news = open(click(open(launcher()), R.id.newsFeedImageViewId));
		ListView list = news.getListView();
		assertEquals(5, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Nurse Practice Act & Rules", TbonActvityTest.text(first, R.id.textView1));
		assertEquals("Mon, 07 Dec 2026 09:00:00 CST", TbonActvityTest.text(first, R.id.textView2));
		assertEquals("Examination Results Released", TbonActvityTest.text(list.getAdapter().getView(4, null, list), R.id.textView1));
		// performItemClick goes through the list's click listener, so the intent it starts shows
		// which item's link the activity chose.
		shadowOf(list).performItemClick(3);
		Intent view = next(news);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/bonnews/competency.html", view.getDataString());
	}
}
