/*
 * Drives the home screen. go attaches the display and wires five tap targets: license and
 * application-status screens, a prefilled email, the news screen, and an education web page opened
 * with ACTION_VIEW. It then fetches the news feed asynchronously. On a list result, drawNewsFeed
 * hides the progress bar and renders at most three items as child views in the news layout. Each
 * child is tagged with its NewsItem so that one shared NewsItemClick can open that item's link.
 */
package com.brirorix.tbon.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brirorix.tbon.R;
import com.brirorix.tbon.activity.ApplicationStatusActivity;
import com.brirorix.tbon.activity.LicenseActivity;
import com.brirorix.tbon.activity.NewsActvity;
import com.brirorix.tbon.appmodel.DataModel;
import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.util.AsyncCallback;
import com.brirorix.tbon.util.NetworkException;

import java.util.List;

public class TbonPresenter
{
	public static final String	TAG	= TbonPresenter.class.getSimpleName();

	public interface TbonDisplay
	{
		void attach(Activity activity);
		LinearLayout getLicenseLayout();
		LinearLayout getSearchLayout();
		LinearLayout getContactLayout();
		LinearLayout getEducationLayout();
		ImageView getNewsFeedImageView();
		ImageView getTbonTopHeader();
		LinearLayout getNewsFeedLayout();
		View getNewsChild(Activity activity, NewsItem item);
		ProgressBar getProgressBar();
	}

	private Activity		activity;
	private TbonDisplay	tbonDisplay;

	public TbonPresenter(Activity activity, TbonDisplay tbonDisplay)
	{
		this.activity = activity;
		this.tbonDisplay = tbonDisplay;

	}

	public void go()
	{
		tbonDisplay.attach(activity);
		bind();
		showNewsFeedFromServer();
	}

	public void showNewsFeedFromServer()
	{
		DataModel.getInstance().fetchNewsFeed(activity, new NewsFeedCallBack());
	}

	/**
	 * Only a List result reaches drawNewsFeed. A non-list result or a failure leaves the progress
	 * bar as it was; a failure also reports the error through NetworkException.
	 */
	class NewsFeedCallBack implements AsyncCallback<Object>
	{
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object result)
		{
			if (result != null && result instanceof List)
			{
				Log.d(TAG, "on list");
				List<NewsItem> newsItemList = (List<NewsItem>) result;
				drawNewsFeed(newsItemList);
			}
		}

		@Override
		public void onFailure(Throwable caught)
		{
			NetworkException.showThrowableException(activity, caught);
		}
	}

	private void bind()
	{
		tbonDisplay.getLicenseLayout().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(activity, LicenseActivity.class);
				activity.startActivity(intent);
			}
		});
		tbonDisplay.getSearchLayout().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(activity, ApplicationStatusActivity.class);
				activity.startActivity(intent);

			}
		});
		tbonDisplay.getContactLayout().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Same email intent as the response screen: the message/rfc822 type keeps the
				// chooser to mail apps, and the body is an HTML template of blank labelled fields.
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
		tbonDisplay.getNewsFeedImageView().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(activity, NewsActvity.class);
				activity.startActivity(intent);

			}
		});
		tbonDisplay.getEducationLayout().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Intent watch = new Intent(Intent.ACTION_VIEW);
				String url = "https://www.board.example/catalog/";
				watch.setData(Uri.parse(url));
				activity.startActivity(watch);

			}
		});

	}

	/**
	 * The progress bar is hidden even when the list is null or empty; in that case the news layout
	 * keeps its current children.
	 */
	public void drawNewsFeed(List<NewsItem> newsItemList)
	{
		tbonDisplay.getProgressBar().setVisibility(View.GONE);
		// The display shows at most this many items. For example, a list of 5 gives valueSize 3, a
		// list of 2 gives 2, and null gives 0.
		int max = 3;
		int listSize = (newsItemList == null) ? 0 : newsItemList.size();
		int valueSize = (listSize <= max) ? listSize : max;
		View innerView = null;
		if (valueSize > 0)
		{

			LinearLayout layout = tbonDisplay.getNewsFeedLayout();
			// Old children are cleared first, so calling showNewsFeedFromServer again replaces the
			// items instead of appending duplicates.
			layout.removeAllViews();
			// The full list, including items beyond the three shown, is stored on the layout's
			// tag.
			layout.setTag(newsItemList);
			for (int i = 0; i < valueSize; i++)
			{
				Log.d(TAG, "on child comes");
				NewsItem item = newsItemList.get(i);
				innerView = tbonDisplay.getNewsChild(activity, item);
				layout.addView(innerView);
				// The tag is what NewsItemClick reads to find which item was tapped.
				innerView.setTag(item);
				innerView.setOnClickListener(new NewsItemClick());
			}
			// hide the separator line below the last news item
			if(null != innerView)
			{
				// innerView is the last child added by the loop. view1 is searched only inside
				// that child, so earlier items keep their separators.
				View view = innerView.findViewById(R.id.view1);
				if (view != null)
					view.setVisibility(View.GONE);
			}
		}

	}

	public void setHeaderImage()
	{
		Resources resources = activity.getResources();
		Drawable drawable = resources.getDrawable(R.drawable.top_header);
		tbonDisplay.getTbonTopHeader().setBackgroundDrawable(drawable);

	}
	/**
	 * One handler type serves every news child; the item comes from the view's tag, not from a
	 * position.
	 */
	class NewsItemClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			Object tag = v.getTag();
			if (tag != null && tag instanceof NewsItem)
			{
				NewsItem item = (NewsItem) tag;
				String linkString = item.getLink();
				Log.d(TAG, "Link : " + linkString);
				// A null or empty link makes the tap do nothing instead of firing an intent with
				// an empty URI.
				if (linkString != null && linkString.length() > 0)
				{
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(linkString));
					activity.startActivity(intent);
				}
			}
		}

	}
}
