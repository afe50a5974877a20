/*
 * Turns raw server responses into app values. parseNewsFeed runs a SAX parse of feed XML through a
 * new SAXXMLHandler and returns that handler's NewsItem list. parseApplicationResult uses Jsoup to
 * pull the mainContent element out of a search-result HTML page. Both methods return null for null
 * input, and a single shared instance is created on first use.
 */
package com.brirorix.tbon.parser;

import android.util.Log;

import com.brirorix.tbon.model.NewsItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TbonParser {
	private static TbonParser tbonParser;
	private static final String TAG = TbonParser.class.getSimpleName();
	public static TbonParser getInstance() {
		if(tbonParser == null){
			tbonParser = new TbonParser();
		}
		return tbonParser;
	}
	
	public List<NewsItem> parseNewsFeed(String xmlString) throws ParserConfigurationException, SAXException, IOException{
		
		
		SAXParserFactory saxParserFactory = null;
		SAXParser saxParser = null;
		List<NewsItem> newsItemList = null;
		// A null string skips parsing and gives null, not an empty list. Any other string that
		// parses gives a list, which is empty when no item elements appear.
		if(xmlString != null){
		BufferedReader bufferedReader = new BufferedReader(new StringReader(xmlString));
			InputSource inputSource = new InputSource(bufferedReader);

			// A new handler is created for each call, so the list from one feed never mixes with
			// items from an earlier parse.
			SAXXMLHandler saxXMLHandler = new SAXXMLHandler();
			saxParserFactory = SAXParserFactory.newInstance();
			saxParser = saxParserFactory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			// Do not resolve external entities from the downloaded feed
			try {
				xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				Log.d(TAG, "external entity features not supported");
			}
			xmlReader.setContentHandler(saxXMLHandler);
			xmlReader.parse(inputSource);
			newsItemList = saxXMLHandler.getNewsItemList();
			Log.d(TAG, "News Item List Size : "+newsItemList.size());
		}
		
		return newsItemList;
	}
	
	public String parseApplicationResult(String htmlString){
		if(htmlString != null){
			Document doc = Jsoup.parseBodyFragment(htmlString);
			// toString gives the element's own HTML, including its tag. With no element of id
			// mainContent, the method falls through to null.
			Element mainContent = doc.body().getElementById("mainContent");
			if(mainContent != null){
				return mainContent.toString();
			}
		}
		
		return null;
	}
	
}
