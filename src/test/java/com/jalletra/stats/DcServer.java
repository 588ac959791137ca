package com.jalletra.stats;

import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;

/**
 * A data-collection server on a loopback port: keeps each body POSTed to /a/dc.json and answers
 * with {@link #status}. {@link #start()} also points DcTracker at it as the app does at start.
 */
public class DcServer
{
	public final BlockingQueue<JSONArray> bodies = new LinkedBlockingQueue<>();
	public volatile int status = 200;
	private HttpServer server;

	public static DcServer start() throws Exception
	{
		DcServer dc = new DcServer();
		dc.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		dc.server.createContext("/a/dc.json", dc::handle);
		dc.server.start();
		DcTracker.init(RuntimeEnvironment.getApplication(), new TestSession());
		DcTracker.setServerUrl("http://127.0.0.1:" + dc.server.getAddress().getPort());
		// DcTracker keeps its session in static fields, which outlive a test in Robolectric's
		// shared sandbox: the app starts with no session, so each test does too.
		Field needsSession = DcTracker.class.getDeclaredField("needsSession");
		needsSession.setAccessible(true);
		needsSession.setBoolean(null, true);
		return dc;
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			body.write(buffer, 0, n);
		}
		// The answer is fixed before the body is handed to the test, which may change the status
		// for the next request as soon as it sees this one.
		int answer = status;
		try {
			bodies.add(new JSONArray(body.toString("UTF-8")));
		} catch (Exception e) {
			bodies.add(new JSONArray());
		}
		exchange.sendResponseHeaders(answer, -1);
		exchange.close();
	}

	/** The next body POSTed, waiting for the DCWorker thread to send it. */
	public JSONArray next() throws InterruptedException
	{
		JSONArray body = bodies.poll(10, TimeUnit.SECONDS);
		assertNotNull("no request reached the dc server", body);
		return body;
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Session values as DeviceInfoProvider gives them; like it, it sends a heartbeat on launch. */
	public static class TestSession implements DcSessionInfo
	{
		public long getTime() { return System.currentTimeMillis(); }
		public long getTimeOffset() { return 0; }
		public int getVerCode() { return 60; }
		public int getSubCode() { return 0; }
		public String getVerName() { return "3.4.0"; }
		public String getChannel() { return "test"; }
		public String getUuid() { return "uuid-1"; }
		public long getUserId() { return 7; }
		public String getCountry() { return "CN"; }
		public String getScreen() { return "1920x1080"; }
		public String getAppId() { return "bumps"; }
		public String getAccess() { return "Wi-Fi"; }
		public void onLaunchReported() { DcTracker.sendHeartbeat(); }
	}
}
