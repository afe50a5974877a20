/*
 * Collects news items while a SAX parser streams a feed. startElement opens a new NewsItem at each
 * item tag, characters buffers the current element's text, and endElement either copies that text
 * into the matching field or appends the finished item to the list. The parentTag flag limits
 * field capture to elements inside an item, so title or link elements outside an item are ignored.
 * All tag names are compared without regard to case.
 */
package com.brirorix.tbon.parser;

import android.util.Log;

import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SAXXMLHandler extends DefaultHandler {
	
	private static final String TAG = SAXXMLHandler.class.getSimpleName();
	/**
	 * True between an item's start tag and its end tag, and checked by every field branch in
	 * endElement.
	 */
	private boolean parentTag = false; 
	private NewsItem newsItem;
	private String tempVal = "";
	/**
	 * Filled during the parse, returned by reference and never cleared, so reusing one handler for
	 * a second document would add its items after the first document's items.
	 */
	private List<NewsItem> newsItemList = new ArrayList<NewsItem>();
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Reset at every start tag, so when a field element closes, tempVal holds only that
		// element's own text and none from earlier siblings or the parent.
		tempVal = "";
		if(qName.equalsIgnoreCase(Constants.NewsFeedElement.ITEM)){
			Log.d(TAG,"qname matched");
			parentTag = true;
			newsItem = new NewsItem();
		}
		
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The parser may hand one element's text over in several pieces, e.g. at an entity.
		// tempVal gathers them from the element's start tag on; endElement reads it whole.
		tempVal = tempVal + new String(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		Log.d(TAG, "item tag "+qName + " temp val "+tempVal);
		if(qName.equalsIgnoreCase(Constants.NewsFeedElement.ITEM)){
			newsItemList.add(newsItem);
			parentTag = false;
		}else if(qName.equalsIgnoreCase(Constants.NewsFeedElement.TITLE) && parentTag){
			newsItem.setTitle(tempVal);
		}else if(qName.equalsIgnoreCase(Constants.NewsFeedElement.DESCRIPTION) && parentTag){
			newsItem.setDescription(tempVal);
		}else if(qName.equalsIgnoreCase(Constants.NewsFeedElement.GUID) && parentTag){
			newsItem.setGuide(tempVal);
		}else if(qName.equalsIgnoreCase(Constants.NewsFeedElement.LINK) && parentTag){
			newsItem.setLink(tempVal);
		}else if(qName.equalsIgnoreCase(Constants.NewsFeedElement.PUBDATE) && parentTag){
			newsItem.setPubDate(tempVal);
		}else if(qName.equalsIgnoreCase(Constants.NewsFeedElement.LANGUAGE) && parentTag){
			newsItem.setLanguage(tempVal);
		}
	}

	
	public List<NewsItem> getNewsItemList(){
		return newsItemList;
	}
	
}
