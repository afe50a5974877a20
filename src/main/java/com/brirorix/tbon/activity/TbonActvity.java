/*
 * Main screen: it sets its own layout, then builds a TbonPresenter over a TbonView and starts it.
 * It also inflates the options menu from a menu resource. A configuration change refreshes only
 * the header image, and every resume asks the presenter to reload the news feed from the server.
 */
package com.brirorix.tbon.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.brirorix.tbon.R;
import com.brirorix.tbon.presenter.TbonPresenter;
import com.brirorix.tbon.view.TbonView;

public class TbonActvity extends Activity {
	private TbonPresenter tbonPresenter = null;
	private static final String TAG = TbonActvity.class.getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tbon_actvity);
		
		Log.d(TAG, "on create tbon");
		// In a new activity instance the field is still null here, so each instance creates its
		// presenter once.
		if(tbonPresenter == null) {
			tbonPresenter = new TbonPresenter(this, new TbonView());
			tbonPresenter.go();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tbon_actvity, menu);
		// Returning true makes the inflated menu appear.
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "on config changes");
		if(tbonPresenter != null) {
			tbonPresenter.setHeaderImage();
		} else {
			tbonPresenter = new TbonPresenter(this, new TbonView());
			tbonPresenter.go();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(tbonPresenter != null) {
			// onResume runs after onCreate, so the feed is also fetched right after the first
			// go().
			tbonPresenter.showNewsFeedFromServer();
		}
	}
}
