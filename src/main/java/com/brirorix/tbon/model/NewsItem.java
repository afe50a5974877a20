/*
 * Holds one news entry's fields as plain strings; each stays null until its setter runs, so an
 * element that is missing from the feed leaves its field null.
 */
package com.brirorix.tbon.model;

/**
 * One item of the news feed, filled by SAXXMLHandler.
 */
public class NewsItem {
	private String title;
	/**
	 * Description, guide and language have setters but no getters, so they are stored but cannot
	 * be read back from outside.
	 */
	private String description;
	private String guide;
	private String link;
	private String pubDate;
	private String language;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
