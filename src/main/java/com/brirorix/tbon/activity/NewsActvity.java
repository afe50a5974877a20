/*
 * Shows news on a list screen run by a NewsPresenter. onCreate builds and starts the presenter,
 * and a configuration change only refreshes its header image. Every resume asks the presenter to
 * reload the feed from the server.
 */
package com.brirorix.tbon.activity;

import android.app.ListActivity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brirorix.tbon.presenter.NewsPresenter;
import com.brirorix.tbon.view.NewsView;

public class NewsActvity extends ListActivity {
	private NewsPresenter newsPresenter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsPresenter = new NewsPresenter(this, new NewsView());
		newsPresenter.go();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newsPresenter != null) {
			newsPresenter.setHeaderImage();
		}else {
			newsPresenter = new NewsPresenter(this, new NewsView());
			newsPresenter.go();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Because onResume always follows onCreate, the feed is also requested right after the
		// first go().
		if(newsPresenter != null) {
			newsPresenter.showNewsFeedFromServer();
		}
	}
}
