/*
 * Feeds TbonParser literal strings: an RSS text whose channel and image elements also carry title
 * and link, and HTML pages with and without a mainContent div. The first test shows that only item
 * elements become NewsItems, in document order, with entities decoded. The second shows that
 * parseApplicationResult returns the div with its own tag, reformatted, or null.
 */
package com.brirorix.tbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brirorix.tbon.model.NewsItem;
import com.brirorix.tbon.parser.TbonParser;

import java.util.List;

import org.junit.Test;

public class TbonParserTest extends TbonTestCase {

	@Test
	public void feedKeepsChannelFieldsOutOfItemsInOrderWithTextWhole() throws Exception {
		List<NewsItem> items = TbonParser.getInstance().parseNewsFeed("<rss><channel>"
				+ "<title>Channel</title><link>http://channel/</link>"
				+ "<item><title>Fees &amp; Forms &lt;2027&gt;</title><pubDate>Mon</pubDate></item>"
				+ "<item><title>Second</title><link>http://second/</link><pubDate/></item>"
				+ "<image><title>Logo</title><link>http://logo/</link></image>"
				+ "</channel></rss>");
		assertEquals(2, items.size());
		assertEquals("Fees & Forms <2027>", items.get(0).getTitle());
		assertEquals("Mon", items.get(0).getPubDate());
		// The channel's link comes before any item and must not leak into the first item, which
		// has no link of its own.
		assertNull(items.get(0).getLink());
		assertEquals("Second", items.get(1).getTitle());
		assertEquals("http://second/", items.get(1).getLink());
		// An empty pubDate element gives an empty string, whereas a missing element gives null.
		assertEquals("", items.get(1).getPubDate());
	}

	@Test
	public void applicationResultKeepsMainContentWithItsTagOrIsNull() {
		TbonParser parser = TbonParser.getInstance();
		// The div comes back with its own tag and re-indented by the parser, not as the raw
		// substring.
		assertEquals("<div id=\"mainContent\">\n <p>Current</p>\n</div>", parser.parseApplicationResult(
				"<html><body><div id=\"header\">Board</div><div id=\"mainContent\"><p>Current</p></div></body></html>"));
		assertNull(parser.parseApplicationResult("<html><body><p>Not found</p></body></html>"));
		// Null input gives null instead of throwing.
		assertNull(parser.parseApplicationResult(null));
	}
}
