/*
 * Binds the news screen for NewsPresenter: attach inflates its layout and caches only the header
 * image, which getTbonTopHeader returns, or null before attach.
 */
package com.brirorix.tbon.view;

import android.app.Activity;
import android.widget.ImageView;

import com.brirorix.tbon.R;
import com.brirorix.tbon.presenter.NewsPresenter;

public class NewsView implements NewsPresenter.NewsDisplay {
	
	private ImageView topHeaderImageView;

	@Override
	public void attach(Activity activity) {
		activity.setContentView(R.layout.activity_news_screen_actvity);
		topHeaderImageView=(ImageView) activity.findViewById(R.id.imageView1);
		
	}

	@Override
	public ImageView getTbonTopHeader() {
		return topHeaderImageView;
	}

	
	

}
