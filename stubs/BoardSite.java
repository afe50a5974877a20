/*
 * Stand-in for the board of nursing's web site, which can't be reached here. It serves what the
 * app asks of it: the news feed (GET /bonnews/TBONnews.xml), the license searches (POST
 * /olv/<type page>) and the application status search (POST /olv/ApplStatus.asp), from the data
 * files beside it. Start it from the project's root with `java stubs/BoardSite.java PORT`; port 0
 * takes a free one. Point the app at it with -Dtbon.server=http://localhost:PORT.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every POST re-reads its CSV file from the stubs folder and keeps the rows whose columns equal
 * each trimmed form field of the same name, ignoring case only for the name columns, with the
 * license type fixed by the result page requested; the matches are written into one HTML table,
 * and any other request gets a 404.
 */
public class BoardSite {
	private static final Path DATA = Paths.get("stubs");

	/** The license type that each result page of the license search serves. */
	private static final Map<String, String> LICENSE_PAGES = Map.of("rnrslt.asp", "RN",
			"vnrslt.asp", "LVN", "apnrslt.asp", "APRN", "tlrslt.asp", "Temp", "gnrslt.asp", "GN",
			"6mnthrslt.asp", "6M");

	/** Columns of licensees.csv, named by the form field that searches them where one does. */
	private static final String[] LICENSEE = { "type", "LicNumber", "firstname", "lastname",
			"SSNumber", "DOB", "status", "expires" };
	/** Columns of applications.csv. */
	private static final String[] APPLICATION = { "appltype", "firstname", "lastname", "DOB",
			"status" };

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", BoardSite::handle);
		server.start();
		System.out.println("BoardSite listening on http://localhost:" + server.getAddress().getPort());
	}

	/** Answers one request; the tests serve it from their own server. */
	public static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		if (method.equals("GET") && path.equals("/bonnews/TBONnews.xml")) {
			send(exchange, 200, "text/xml; charset=UTF-8", Files.readString(DATA.resolve("TBONnews.xml")));
			return;
		}
		String page = path.startsWith("/olv/") ? path.substring(5) : "";
		if (method.equals("POST") && (LICENSE_PAGES.containsKey(page) || page.equals("ApplStatus.asp"))) {
			Map<String, String> form = readForm(exchange);
			String body;
			if (page.equals("ApplStatus.asp")) {
				List<Map<String, String>> found = search("applications.csv", APPLICATION, form);
				body = resultPage(found, new String[] { "Name", "Application type", "Status" },
						new String[] { "appltype", "status" });
			} else {
				form.put("type", LICENSE_PAGES.get(page));
				List<Map<String, String>> found = search("licensees.csv", LICENSEE, form);
				body = resultPage(found, new String[] { "Name", "License number", "Type", "Status", "Expires" },
						new String[] { "LicNumber", "type", "status", "expires" });
			}
			send(exchange, 200, "text/html; charset=UTF-8", body);
			return;
		}
		send(exchange, 404, "text/plain; charset=UTF-8", "Not found: " + path);
	}

	/** The posted form; the app sends it as ISO-8859-1. */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> form = new HashMap<>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.ISO_8859_1),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.ISO_8859_1).trim());
			}
		}
		return form;
	}

	/**
	 * The records of the data file that match every sent field that names one of its columns;
	 * names match regardless of case.
	 */
	private static List<Map<String, String>> search(String file, String[] columns, Map<String, String> form)
			throws IOException {
		List<Map<String, String>> found = new ArrayList<>();
		for (String line : Files.readAllLines(DATA.resolve(file))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] values = line.split(",", -1);
			Map<String, String> record = new HashMap<>();
			boolean matches = true;
			for (int i = 0; i < columns.length; i++) {
				String value = values[i].trim();
				record.put(columns[i], value);
				String sent = form.get(columns[i]);
				if (sent != null && !(columns[i].endsWith("name") ? sent.equalsIgnoreCase(value) : sent.equals(value))) {
					matches = false;
				}
			}
			if (matches) {
				found.add(record);
			}
		}
		return found;
	}

	private static String resultPage(List<Map<String, String>> found, String[] headings, String[] columns) {
		StringBuilder page = new StringBuilder("<html><head><title>Online Verification</title></head><body>"
				+ "<div id=\"header\"><h1>Board of Nursing</h1><a href=\"/\">Home</a></div>"
				+ "<div id=\"mainContent\">");
		if (found.isEmpty()) {
			page.append("<p>No records matched your search.</p>");
		} else {
			page.append("<table><tr>");
			for (String heading : headings) {
				page.append("<th>").append(heading).append("</th>");
			}
			page.append("</tr>");
			for (Map<String, String> record : found) {
				page.append("<tr><td>").append(escape(record.get("firstname") + " " + record.get("lastname"))).append("</td>");
				for (String column : columns) {
					page.append("<td>").append(escape(record.get(column))).append("</td>");
				}
				page.append("</tr>");
			}
			page.append("</table>");
		}
		return page.append("</div><div id=\"footer\">Verification is provided as a public service.</div></body></html>")
				.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
