/*
 * Binds a list of NewsItem objects to rows that show each item's title and publication date. The
 * same list goes to ArrayAdapter and into a field, and the count, lookup and row binding all read
 * that field.
 */
package com.brirorix.tbon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brirorix.tbon.R;
import com.brirorix.tbon.components.VerdanaTextView;
import com.brirorix.tbon.model.NewsItem;

import java.util.List;

public class NewsAdapter extends ArrayAdapter {
	private List<NewsItem> newsList;
	private Activity activity;

	public NewsAdapter(Activity activity, List<NewsItem> newsList) {
		super(activity, R.layout.activity_news_child_layout, newsList);
		this.newsList = newsList;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int index) {
		return newsList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		NewsItem newsItem = newsList.get(index);
		View cachedView;
		// A freshly inflated row tags itself, so a recycled row's tag is that same view and gets
		// reused instead of being inflated again.
		if (convertView != null && convertView.getTag() != null) {
			cachedView = (View) convertView.getTag();
		} else {
			cachedView = LayoutInflater.from(activity).inflate(
					R.layout.activity_news_child_layout, null);
			cachedView.setTag(cachedView);
		}
		// A new holder is made on each call, so both findViewById lookups run on every bind.
		CusTomView cusTomView = new CusTomView();
		cusTomView.init(cachedView);
		cusTomView.titleView.setText(newsItem.getTitle());
		cusTomView.dateView.setText(newsItem.getPubDate());
		return cachedView;
	}

	public List<NewsItem> getNewsList() {
		return newsList;
	}

	private class CusTomView {
		private VerdanaTextView titleView;
		private VerdanaTextView dateView;

		private void init(View view) {
			titleView = (VerdanaTextView) view.findViewById(R.id.textView1);
			dateView = (VerdanaTextView) view.findViewById(R.id.textView2);
		}
	}

}
