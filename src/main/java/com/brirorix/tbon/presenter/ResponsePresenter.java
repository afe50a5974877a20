/*
 * Shows an HTML response in a WebView; the response is passed to the activity as an intent extra,
 * and the screen has contact and home buttons. go attaches the display, binds both buttons, reads
 * the extras, and installs the WebViewClient. It then loads the HTML only if the RESPONSE key is
 * present, so without it the WebView stays blank. The client is installed before loading, so the
 * load already goes through it.
 */
package com.brirorix.tbon.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.brirorix.tbon.R;
import com.brirorix.tbon.activity.TbonActvity;
import com.brirorix.tbon.util.Constants;

public class ResponsePresenter
{

	public interface ResponseDispaly
	{
		WebView getWebview();
		void attach(Activity activity);
		ImageView getTbonTopHeader();
		public ImageView getContactView();
		public ImageView getHomeView();
	}

	private ResponseDispaly	responseDisplay;
	private Activity	activity;

	public ResponsePresenter(Activity activity, ResponseDispaly responseDisplay)
	{
		this.activity = activity;
		this.responseDisplay = responseDisplay;

	}
	/**
	 * Log tag used to trace the response text that gets loaded.
	 */
	private static final String	TAG	= ResponsePresenter.class.getSimpleName();

	public void go()
	{
		responseDisplay.attach(activity);
		bind();
		Bundle bundle = activity.getIntent().getExtras();
		initWebView();
		if (bundle != null && bundle.containsKey(Constants.MapParameters.RESPONSE))
		{
			String secondFormResponse = bundle.getString(Constants.MapParameters.RESPONSE);
			Log.d(TAG, "response in webview " + secondFormResponse);
			// The fixed base URL makes relative links and resources in the HTML resolve against
			// that site. The text is loaded as UTF-8 text/html, and the history URL is empty.
			responseDisplay.getWebview().loadDataWithBaseURL("https://www.board.example/olv/", secondFormResponse, "text/html", "UTF-8", "");
		}

	}

	private void initWebView()
	{
		responseDisplay.getWebview().setWebViewClient(new TbonWebActivityClient());
	}
	/**
	 * Custom client that changes only SSL error handling; page-finished simply defers to the
	 * default behaviour.
	 */
	private class TbonWebActivityClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			// Any SSL error cancels the request rather than proceeding, so a page with a
			// certificate problem does not load.
			handler.cancel();
		}

	}
	public void setHeaderImage()
	{
		Resources resources = activity.getResources();
		Drawable drawable = resources.getDrawable(R.drawable.top_header);
		responseDisplay.getTbonTopHeader().setBackgroundDrawable(drawable);

	}
	private void bind()
	{
		responseDisplay.getContactView().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The message/rfc822 type limits the chooser to apps that handle email messages.
				// Html.fromHtml turns the body into styled text: labelled blank fields that the
				// user fills in before sending.
				Intent Email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));

				Email.setType("message/rfc822");
				Email.putExtra(Intent.EXTRA_EMAIL, new String[]
				{ "webmaster@board.example" });
				Email.putExtra(Intent.EXTRA_SUBJECT, "Contact TBON");
				Email.putExtra(android.content.Intent.EXTRA_TEXT, Html
						.fromHtml("<html><head></head><body>Name:<br><br>Email:<br><br>License #:<br><br>Last SSN:<br><br>Phone:<br><br>Message:<br><br></body></html>"));

				activity.startActivity(Intent.createChooser(Email, "send mail..."));

			}
		});

		responseDisplay.getHomeView().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(activity, TbonActvity.class);
				// With CLEAR_TOP, if TbonActvity is already in the back stack, every activity
				// above it is finished. The user returns to that instance instead of stacking a
				// new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);

			}
		});
	}

}
