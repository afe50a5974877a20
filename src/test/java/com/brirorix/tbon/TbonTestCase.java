/*
 * Serves as the base of every test class. Before each test it routes the app's AsyncTasks to one
 * counted background thread, starts the local HTTP server once, points the tbon.server property at
 * it, and clears lastPath and lastForm. A request goes from the app to the server, whose filter
 * records each POST, and then to BoardSite for the reply. click, start and open all end in settle,
 * so the app's replies are on screen before any assertion, and after each test every shown dialog
 * is dismissed.
 */
package com.brirorix.tbon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.BoardSite;

/**
 * Runs each test against the stand-in of the board's site, started once per run on a free port
 * with tbon.server pointed at it, and keeps the last form posted to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TbonTestCase {
	/**
	 * Static so that one server answers every test in the JVM; withSiteDown replaces it with a new
	 * server on the same port.
	 */
	private static HttpServer site;
	/**
	 * volatile because the server's thread writes these fields and the test thread reads them.
	 */
	protected static volatile String lastPath;
	protected static volatile Map<String, String> lastForm;

	/** The app's AsyncTasks run one at a time on a background thread, as on a device, and are counted. */
	private static final ExecutorService background = Executors.newSingleThreadExecutor();
	/**
	 * Counts tasks queued but not yet finished; settle waits for it to reach zero.
	 */
	private static final AtomicInteger pending = new AtomicInteger();

	@Before
	public void setUp() throws IOException {
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			// Raised before queueing, so settle never sees zero while a task is still waiting to
			// run.
			pending.incrementAndGet();
			background.execute(() -> {
				try {
					task.run();
				} finally {
					// Lowered in finally, so a task that throws cannot keep settle waiting until
					// its limit.
					pending.decrementAndGet();
				}
			});
		});
		// Only the first test starts the server, and the port chosen then stays for the whole run.
		if (site == null) {
			// Port 0 lets the system choose a free port.
			site = serve(0);
			// The port is read back from the bound address so that the property names the port
			// actually chosen.
			System.setProperty("tbon.server", "http://localhost:" + site.getAddress().getPort());
		}
		// Cleared so that each test sees only what it posted itself.
		lastPath = null;
		lastForm = null;
	}

	/** The app keeps its error dialog in a static field: one left showing would hide the next. */
	@After
	public void dismissDialogs() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
	}

	private static HttpServer serve(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		// The one context answers every path through BoardSite, with a filter in front that
		// records POSTs.
		server.createContext("/", BoardSite::handle).getFilters().add(new Filter() {
			@Override
			public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
				if (exchange.getRequestMethod().equals("POST")) {
					// The body is read here and handed back through setStreams below, because a
					// stream can be read only once and BoardSite still needs it.
					byte[] body = exchange.getRequestBody().readAllBytes();
					Map<String, String> form = new HashMap<>();
					// Decoding as ISO-8859-1 maps each byte to one char before URLEncodedUtils
					// percent-decodes the pairs; a repeated name keeps its last value.
					for (NameValuePair pair : URLEncodedUtils.parse(new String(body, StandardCharsets.ISO_8859_1),
							StandardCharsets.ISO_8859_1)) {
						form.put(pair.getName(), pair.getValue());
					}
					// Only POSTs change lastPath and lastForm, so GET requests such as the feed
					// leave them as they were.
					lastPath = exchange.getRequestURI().getPath();
					lastForm = form;
					exchange.setStreams(new ByteArrayInputStream(body), null);
				}
				chain.doFilter(exchange);
			}

			@Override
			public String description() {
				return "records the posted form";
			}
		});
		server.start();
		return server;
	}

	/** Runs the action while the site is down, then starts it again on the same port. */
	protected static void withSiteDown(Runnable action) throws IOException {
		// The port is kept so that the restarted server answers at the same tbon.server address.
		int port = site.getAddress().getPort();
		// A delay of 0 stops the server at once, without waiting for open exchanges.
		site.stop(0);
		try {
			action.run();
		} finally {
			// Restarts in finally, so a failing action does not leave later tests without a
			// server.
			site = serve(port);
		}
	}

	/** Runs the action while the site serves this text as its news feed. */
	protected static void withFeed(String feed, Runnable action) {
		// A context more specific than "/" wins the server's longest-prefix match, so the feed
		// path comes here instead of going to BoardSite.
		site.createContext("/bonnews/TBONnews.xml", exchange -> {
			byte[] bytes = feed.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		try {
			action.run();
		} finally {
			// Removed afterwards so that later tests get BoardSite's feed again.
			site.removeContext("/bonnews/TBONnews.xml");
		}
	}

	/** Waits for the background requests to end, then runs what they posted to the main thread. */
	protected static void settle() {
		// Allows up to 1000 rounds of 10 ms, about ten seconds, before failing.
		for (int i = 0; i < 1000; i++) {
			// Idling first runs main-thread work that may start further tasks, which raises
			// pending before it is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (pending.get() == 0) {
				// A second idle runs what the last task posted back to the main thread after
				// pending reached zero.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("the background requests did not end");
	}

	protected static Intent launcher() {
		// The launcher intent for the app's package, which names its main activity.
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brirorix.tbon");
	}

	/** Starts the activity that the intent names, as the system would, and lets its requests end. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
		// Loads the class that the intent names, so a wrong T fails only when the result is used.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start, resume and visible, and settle then lets
		// any request it started finish.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller;
	}

	protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		return TbonTestCase.<T>start(intent).get();
	}

	/** Clicks the view with that id and returns the intent that the click started. */
	protected static Intent click(Activity activity, int id) {
		// settle runs before the intent is read, so an activity started from a task's result is
		// caught as well.
		activity.findViewById(id).performClick();
		settle();
		return next(activity);
	}

	protected static Intent next(Activity activity) {
		// Takes the next started intent off the queue, so each call consumes one; it is null when
		// nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}
}
