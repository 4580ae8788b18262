/*
 * Requests enter through requestDownload or requestImage, and both go through start. start records
 * a Download in the shared map under the object's lock, then runs the fetch on a new thread. That
 * thread streams the body into a .part file, renames it into place and may cut a thumbnail; it
 * then sets DONE or FAILED and raises the updated flag. The engine polls this through
 * getDownloads, isDownloading and isDownloadUpdated, which take the same lock. One CookieManager
 * serves every fetch, so cookies a server sets are sent on later requests until cleanupCookies.
 */
package com.zenvira.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches files over HTTP(S) on worker threads into the cache folder, keyed by the caller's guid
 * (by the thumbnail path for images). A key already held is not fetched again until
 * resetDownload forgets it; with autoCleanup, finished requests are forgotten at once.
 */
public class Downloader {
	final static String TAG = Downloader.class.getSimpleName();
	/**
	 * A record starts ACTIVE and moves once to DONE or FAILED; getDownloads reports the number.
	 */
	public static final int DOWNLOAD_FAILED = -1, DOWNLOAD_ACTIVE = 1, DOWNLOAD_DONE = 2;

	public boolean autoCleanup = false;
	private Context context;
	/**
	 * Kept in insertion order, so getDownloads lists requests in the order they were made; worker
	 * threads write it, so every access holds the Downloader's lock.
	 */
	private final Map<String, Download> downloads = new LinkedHashMap<String, Download>();
	private final CookieManager cookies = new CookieManager();
	/**
	 * Set by a worker when a download ends; cleared by getDownloads or clearDownloadUpdated.
	 */
	private boolean updated = false;

	private static class Download {
		/**
		 * Written by the worker under the Downloader's lock and read under it by getDownloads and
		 * isDownloading.
		 */
		int state = DOWNLOAD_ACTIVE;
		File file;
	}

	public Downloader(Context context) {
		this.context = context;
	}

	public void requestDownload(String url, String guid) {
		// Keeps the URL's extension on the cache file: ".../a/pic.jpg" with guid "g7" gives
		// cacheDir/g7.jpg. With no path segment, no dot, or only a leading dot (dot == 0), the
		// name is just the guid.
		String name = Uri.parse(url).getLastPathSegment();
		int dot = (name == null) ? -1 : name.lastIndexOf('.');
		start(url, guid, new File(context.getCacheDir(), guid + (dot > 0 ? name.substring(dot) : "")), null, 0, null);
	}

	/** Saves the image at path and a square thumbnail of thumbSize pixels at thumbPath, then tells the engine. */
	public void requestImage(String url, String path, String thumbPath, int thumbSize, String notification) {
		// The thumbnail path is the key, so getDownloads shows it in the key column while the file
		// column holds path.
		start(url, thumbPath, new File(path), thumbPath, thumbSize, notification);
	}

	private void start(final String url, final String key, final File file, final String thumbPath, final int thumbSize, final String notification) {
		final Download download = new Download();
		download.file = file;
		// The check and the insert share one lock, so two callers with the same key cannot both
		// start a thread; the later request is dropped and the existing record is kept.
		synchronized (this) {
			if(downloads.containsKey(key)) {
				Log.d(TAG, "Java::Downloader already has " + key);
				return;
			}
			downloads.put(key, download);
		}
		Log.d(TAG, "Java::Downloader fetching " + url + " for " + key);
		new Thread(new Runnable() {
			public void run() {
				boolean ok = fetch(url, file);
				// A thumbnail is tried only after a good fetch; if it fails the download counts as
				// failed, though the full image stays saved.
				if(ok && thumbPath != null) ok = makeThumbnail(file, thumbPath, thumbSize);
				synchronized (Downloader.this) {
					download.state = ok ? DOWNLOAD_DONE : DOWNLOAD_FAILED;
					// With autoCleanup the record goes at once, so pollers never see its end state
					// and the key can be requested again.
					if(autoCleanup) downloads.remove(key);
					updated = true;
				}
				// The event goes out after the lock is released and only on success.
				if(ok && notification != null) CoreActivity.dispatchCustomEvent(notification);
			}
		}).start();
	}

	private boolean fetch(String url, File file) {
		// file only appears once the whole body has been written; on any exception the partial
		// file is deleted.
		File part = new File(file.getPath() + ".part");
		try {
			URI uri = new URI(url);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Stored cookies are added before getResponseCode opens the connection.
			for(Map.Entry<String, List<String>> header : cookies.get(uri, connection.getRequestProperties()).entrySet()) {
				for(String value : header.getValue()) connection.addRequestProperty(header.getKey(), value);
			}
			int code = connection.getResponseCode();
			// Response cookies are kept even on a non-200 reply, before the status check throws.
			cookies.put(uri, connection.getHeaderFields());
			if(code != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + code);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for(int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			out.close();
			in.close();
			// Success is the rename's result; if it fails the .part file stays and the download
			// counts as failed.
			return part.renameTo(file);
		} catch(Exception e) {
			Log.e(TAG, "Java::Downloader failed " + url + " - " + e.getMessage());
			part.delete();
			return false;
		}
	}

	private boolean makeThumbnail(File file, String thumbPath, int size) {
		Bitmap image = BitmapFactory.decodeFile(file.getPath());
		if(image == null) return false;
		int side = Math.min(image.getWidth(), image.getHeight());
		// Crops the centred square: 800x600 gives side 600 and a crop from x 100, y 0.
		Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
		try {
			OutputStream out = new FileOutputStream(thumbPath);
			Bitmap.createScaledBitmap(square, size, size, true).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch(Exception e) {
			Log.e(TAG, "Java::Downloader thumbnail failed " + thumbPath + " - " + e.getMessage());
			return false;
		}
	}

	/** One line per download: "guid,state,file". Reading it clears the updated flag. */
	public synchronized String getDownloads() {
		updated = false;
		StringBuilder builder = new StringBuilder();
		for(Map.Entry<String, Download> entry : downloads.entrySet()) {
			builder.append(entry.getKey()).append(",").append(entry.getValue().state).append(",").append(entry.getValue().file.getAbsolutePath()).append("\n");
		}
		return builder.toString();
	}

	public synchronized boolean isDownloading() {
		for(Download download : downloads.values()) {
			if(download.state == DOWNLOAD_ACTIVE) return true;
		}
		return false;
	}

	public synchronized boolean isDownloadUpdated() {
		return updated;
	}

	public synchronized void clearDownloadUpdated() {
		updated = false;
	}

	public synchronized void resetDownload(String guid) {
		// Lets the key be fetched again; the cached file is left on disk.
		downloads.remove(guid);
	}

	public void cleanupCookies() {
		// Later fetches send no cookies until servers set new ones.
		cookies.getCookieStore().removeAll();
	}
}
