/*
 * Runs a local HTTP server on a free port and checks downloads made through CoreActivity and
 * through a Downloader built directly. The server logs each request's path with its Cookie header,
 * answers .png paths with a 40 by 20 PNG and other paths with a short text body, sets a session
 * cookie on every reply and returns 404 under /missing. Downloads finish off the test thread, so
 * waitFor polls until the downloader reports it is idle.
 */
package com.zenvira.library;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DownloaderTest extends AppTest {
	private HttpServer server;
	private String base;
	/**
	 * Filled on the server's threads, so adds lock the list itself.
	 */
	private final List<String> requests = new ArrayList<String>();

	@Before public void serve() throws Exception {
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		final byte[] photo = png.toByteArray();
		// Port 0 lets the system choose a free port, and base then reads the one it chose.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// getFirst gives null when no cookie was sent, which shows as "null" in the expected
			// log.
			synchronized (requests) { requests.add(path + " " + exchange.getRequestHeaders().getFirst("Cookie")); }
			byte[] body = path.endsWith(".png") ? photo : "level data".getBytes();
			exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
			// The body is written even with a 404, so only the status tells a failure.
			exchange.sendResponseHeaders(path.startsWith("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After public void stop() {
		server.stop(0);
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Polls every 10 ms up to 500 times, about five seconds, then checks once more so a late
		// finish still passes.
		for(int i = 0; i < 500 && !done.call(); i++) Thread.sleep(10);
		assertTrue("timed out", done.call());
	}

	private static void waitForDownloads() throws Exception {
		waitFor(() -> !CoreActivity.isDownloading());
	}

	@Test public void downloadsFailsAndResets() throws Exception {
		start("");
		assertTrue(CoreActivity.initApp("soundmixer,downloader,gps"));
		CoreActivity.requestDownload(base + "/levels/one.dat", "g1");
		waitForDownloads();
		CoreActivity.requestDownload(base + "/missing/two.dat", "g2");
		waitForDownloads();
		assertTrue(CoreActivity.isDownloadUpdated());
		File file = new File(controller.get().getCacheDir(), "g1.dat");
		// One line per guid: the guid, its status and a cache path named after it, which a failed
		// download keeps too.
		assertEquals("g1," + Downloader.DOWNLOAD_DONE + "," + file.getPath() + "\n"
			+ "g2," + Downloader.DOWNLOAD_FAILED + "," + new File(controller.get().getCacheDir(), "g2.dat").getPath() + "\n",
			CoreActivity.getDownloads());
		assertFalse("reading clears the flag", CoreActivity.isDownloadUpdated());
		assertEquals("level data", new String(Files.readAllBytes(file.toPath())));

		// a guid held is not fetched again until reset; the server's cookie goes back until cleaned up
		CoreActivity.requestDownload(base + "/levels/one.dat", "g1");
		CoreActivity.resetDownload("g2");
		CoreActivity.requestDownload(base + "/again/two.dat", "g2");
		waitForDownloads();
		CoreActivity.cleanupCookies();
		CoreActivity.resetDownload("g1");
		CoreActivity.requestDownload(base + "/levels/one.dat", "g1");
		waitForDownloads();
		// Order: g1 with no cookie, g2 sending the cookie from the first reply, the repeated g1
		// skipped as held, the reset g2 with the cookie, and g1 after cleanupCookies and its reset
		// with none.
		assertEquals("[/levels/one.dat null, /missing/two.dat session=abc, /again/two.dat session=abc, /levels/one.dat null]", requests.toString());
	}

	@Test public void imagesGetASquareThumbnail() throws Exception {
		start("");
		File dir = controller.get().getCacheDir();
		final Downloader downloader = new Downloader(controller.get());
		// Finished requests are dropped, which is why getDownloads is empty below.
		downloader.autoCleanup = true;
		String thumb = new File(dir, "p-small.png").getPath();
		// The last two arguments are the thumbnail side in pixels and the event sent to the engine
		// when the image is ready.
		downloader.requestImage(base + "/p.png", new File(dir, "p-large.png").getPath(), thumb, 16, "GameServices::notificationPhoto");
		downloader.requestImage(base + "/missing.png", new File(dir, "q-large.png").getPath(), new File(dir, "q-small.png").getPath(), 16, "GameServices::notificationPhoto");
		waitFor(() -> !downloader.isDownloading());
		assertTrue(downloader.isDownloadUpdated());
		downloader.clearDownloadUpdated();
		assertFalse(downloader.isDownloadUpdated());
		assertEquals("finished requests are forgotten", "", downloader.getDownloads());
		// One event only, so the failed image sends none.
		assertEquals("dispatchCustomEvent:GameServices::notificationPhoto\n", events());
		assertEquals(40, BitmapFactory.decodeFile(new File(dir, "p-large.png").getPath()).getWidth());
		Bitmap small = BitmapFactory.decodeFile(thumb);
		// The 40 by 20 picture becomes a 16 by 16 thumbnail, while the large file stays 40 wide.
		assertEquals(16, small.getWidth());
		assertEquals(16, small.getHeight());
		assertFalse(new File(dir, "q-small.png").exists());
	}
}
