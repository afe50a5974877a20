/*
 * Drives a news list screen. go attaches the display, puts a click listener on the ListActivity's
 * list, then asks DataModel for the news feed asynchronously. When NewsFeedCallBack receives a
 * non-empty list, the list is wrapped in a NewsAdapter. Tapping a row reads the item back from
 * that adapter and opens its link with an ACTION_VIEW intent. setHeaderImage is not called by go
 * and has to be invoked separately.
 */
package com.brirorix.tbon.presenter;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brirorix.tbon.R;
import com.brirorix.tbon.adapter.NewsAdapter;
import com.brirorix.tbon.appmodel.DataModel;
import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.util.AsyncCallback;
import com.brirorix.tbon.util.NetworkException;

import java.util.List;

public class NewsPresenter
{

	public interface NewsDisplay
	{
		void attach(Activity activity);
		ImageView getTbonTopHeader();
	}

	private ListActivity	activity;
	private NewsDisplay	newsDisplay;

	public NewsPresenter(ListActivity activity, NewsDisplay newsDisplay)
	{
		this.activity = activity;
		this.newsDisplay = newsDisplay;
	}
	public void go()
	{
		newsDisplay.attach(activity);
		bind();
		showNewsFeedFromServer();
	}

	public void showNewsFeedFromServer()
	{
		DataModel.getInstance().fetchNewsFeed(activity, new NewsFeedCallBack());
	}
	class NewsFeedCallBack implements AsyncCallback<Object>
	{

		@Override
		public void onFailure(Throwable caught)
		{
			NetworkException.showThrowableException(activity, caught);
		}

		/**
		 * The result arrives as Object. Anything that is not a List, including null, is ignored,
		 * and the list view keeps its current contents.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(Object result)
		{
			if (result != null && result instanceof List)
			{
				List<NewsItem> newsItemList = (List<NewsItem>) result;

				// An empty list also skips the adapter, so an earlier adapter stays on screen
				// instead of being cleared.
				int size = (newsItemList == null) ? 0 : newsItemList.size();
				if (size > 0)
					setNewsListAdapter(newsItemList);

			}

		}

	}
	private void setNewsListAdapter(List<NewsItem> newsItemList)
	{
		NewsAdapter newsAdapter = new NewsAdapter(activity, newsItemList);
		activity.getListView().setAdapter(newsAdapter);
	}

	private void bind()
	{
		activity.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Adapter adapter = parent.getAdapter();

				// Before the feed arrives the list has no NewsAdapter, so taps do nothing until
				// setNewsListAdapter has run.
				if (adapter instanceof NewsAdapter)
				{
					NewsAdapter madapter = (NewsAdapter) adapter;
					// The clicked position is used directly as an index into the adapter's own
					// item list.
					NewsItem selectedItem = madapter.getNewsList().get(position);

					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(selectedItem.getLink()));
					activity.startActivity(intent);
				}
			}
		});

	}
	public void setHeaderImage()
	{
		Resources resources = activity.getResources();
		Drawable drawable = resources.getDrawable(R.drawable.top_header);
		newsDisplay.getTbonTopHeader().setBackgroundDrawable(drawable);

	}
}
