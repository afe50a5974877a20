/*
 * Binds the response screen for ResponsePresenter. attach inflates the layout and caches a WebView
 * plus the contact, home and header images. The getters return those cached widgets so the
 * presenter can load content and wire up clicks. Every getter returns null until attach has run.
 */
package com.brirorix.tbon.view;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;

import com.brirorix.tbon.R;
import com.brirorix.tbon.presenter.ResponsePresenter;

public class ResponseView implements ResponsePresenter.ResponseDispaly{

	private WebView mWebView;
	private ImageView contactView;
	private ImageView homeView;
	private ImageView topHeaderImageView;

	@Override
	public void attach(Activity activity) {
		activity.setContentView(R.layout.activity_response_layout);
		mWebView=(WebView) activity.findViewById(R.id.webView1);
		contactView=(ImageView) activity.findViewById(R.id.contactImageViewId);
		homeView=(ImageView) activity.findViewById(R.id.homeImageViewId);
		topHeaderImageView=(ImageView) activity.findViewById(R.id.imageView1);



	}



	@Override
	public ImageView getTbonTopHeader() {
		return topHeaderImageView;
	}



	@Override
	public WebView getWebview() {
		return mWebView;

	}



	@Override
	public ImageView getContactView() {
		return contactView;
	}



	@Override
	public ImageView getHomeView() {
		return homeView;
	}










}
