/*
 * Binds the main menu screen for TbonPresenter. attach inflates the layout and caches the license,
 * search, contact, news and education layouts, along with the news image, progress bar and header
 * image, which the getters then return. getNewsChild builds one row per NewsItem, and the caller
 * adds it to a container. The getters return null before attach.
 */
package com.brirorix.tbon.view;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brirorix.tbon.R;
import com.brirorix.tbon.components.VerdanaTextView;
import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.presenter.TbonPresenter;

public class TbonView implements TbonPresenter.TbonDisplay {


	private LinearLayout licenseLayout;
	private LinearLayout searchLayout;
	private LinearLayout contactLayout;
	private LinearLayout newsFeedLayout;
	private ProgressBar mProgressBar;
	private ImageView newsFeedImageView;
	private static final String TAG=TbonView.class.getSimpleName();
	private ImageView topHeaderImageView;
	private LinearLayout educationLayout;

	public LinearLayout getLicenseLayout() {
		return licenseLayout;
	}

	/**
	 * Inflates a new row with no parent, so the caller must add it to a container. The row's two
	 * text views show the item's title and publication date as given.
	 */
	public View getNewsChild(Activity activity,NewsItem newsItem){

		View childView = LayoutInflater.from(activity).inflate(R.layout.activity_news_childline_layout,null);
		
		VerdanaTextView child=(VerdanaTextView) childView.findViewById(R.id.textView1);
		VerdanaTextView dateTextView=(VerdanaTextView) childView.findViewById(R.id.textView2);
		Log.d(TAG, "description is "+newsItem.getTitle());
		Log.d(TAG, "pub date is "+newsItem.getPubDate());
		child.setText(newsItem.getTitle());
		dateTextView.setText(newsItem.getPubDate());
		return childView;
	}


	public LinearLayout getSearchLayout() {
		return searchLayout;
	}



	public LinearLayout getContactLayout() {
		return contactLayout;
	}



	@Override
	public ImageView getNewsFeedImageView() {
		return newsFeedImageView;
	}


	@Override
	public ProgressBar getProgressBar() {
		return mProgressBar;
	}


	@Override
	public LinearLayout getNewsFeedLayout() {
		return newsFeedLayout;
	}


	public void attach(Activity activity){


		// setContentView must come first, because each findViewById below searches the newly
		// inflated layout and would return null without it.
		activity.setContentView(R.layout.activity_tbon_actvity);
		
		licenseLayout=(LinearLayout) activity.findViewById(R.id.licenseLinearLayoutId);
		searchLayout=(LinearLayout) activity.findViewById(R.id.searchLinearLayoutId);
		contactLayout=(LinearLayout) activity.findViewById(R.id.contactLinearLayoutId);
		newsFeedImageView=(ImageView) activity.findViewById(R.id.newsFeedImageViewId);
		mProgressBar=(ProgressBar) activity.findViewById(R.id.progressBar1);
		newsFeedLayout=(LinearLayout) activity.findViewById(R.id.newsLayoutId);
		topHeaderImageView=(ImageView) activity.findViewById(R.id.imageView1);
		educationLayout=(LinearLayout) activity.findViewById(R.id.educationLinearLayoutId);

	}


	@Override
	public ImageView getTbonTopHeader() {
		return topHeaderImageView;
	}


	@Override
	public LinearLayout getEducationLayout() {
		return educationLayout;
	}

}
