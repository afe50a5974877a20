/*
 * Checks that a landscape configuration change keeps the same activity instance on the main
 * screen, on each screen its tiles open, and on the response screen after a license search. The
 * header's background is cleared first, so finding it set again shows that the screen redrew it on
 * the change.
 */
package com.brirorix.tbon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.brirorix.tbon.activity.TbonActvity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class RotationTest extends TbonTestCase {

	/**
	 * assertSame holds only if the activity handles the change itself, because a recreated
	 * activity would make controller.get return a new instance.
	 */
	private static void assertKeptOnRotation(ActivityController<? extends Activity> controller) {
		Activity activity = controller.get();
		View header = activity.findViewById(R.id.imageView1);
		header.setBackground(null);
		// Copies the current configuration so that only the orientation differs.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		assertSame(activity, controller.get());
		assertNotNull(header.getBackground());
	}

	@Test
	public void configurationChangeKeepsEachScreenAndSetsItsHeaderAgain() throws Exception {
		ActivityController<TbonActvity> main = start(launcher());
		assertKeptOnRotation(main);
		for (int tile : new int[] { R.id.licenseLinearLayoutId, R.id.searchLinearLayoutId, R.id.newsFeedImageViewId }) {
			assertKeptOnRotation(start(click(main.get(), tile)));
		}
		Activity form = open(click(main.get(), R.id.licenseLinearLayoutId));
		SearchTest.type(form, R.id.licenseNumberEditTextId, "654321");
		assertKeptOnRotation(start(click(form, R.id.searchImageViewId)));
	}
}
