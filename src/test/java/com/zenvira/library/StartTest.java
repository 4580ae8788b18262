/*
 * Checks what starting the activity sets up and what the CoreActivity statics then offer: parsed
 * defines, fullscreen and keep-screen-on window flags, the accessory view container, the public
 * data folder, initApp parts, device and app info, share and mail intents, file copying and custom
 * URL data. start takes a comma-separated defines string in which each entry is a name or
 * name=value, split at the first '='. Permissions and screen qualifiers are set on Robolectric's
 * application and environment before start, because the activity reads them while starting.
 * Results are read from window flags and from the intents the shadow activity records.
 */
package com.zenvira.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zenvira.soundeffects.SoundEffects;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

public class StartTest extends AppTest {
	/**
	 * The app's folder under external storage, which start and copyFileToPublic create and fill
	 * when write permission is held.
	 */
	private static final String DATA = "Android/data/com.zenvira.soundeffects";

	@Test
	public void startParsesDefinesAndLaysOutTheActivity() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric creates the application class named in the manifest, checked here by name.
		assertEquals("com.zenvira.soundeffects.SoundEffectsApp", app.getClass().getName());
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		SoundEffects activity = start("log,store=amazon,gameMatchProtocol=2=3");
		assertSame(activity, CoreActivity.mContext);
		assertEquals("amazon", CoreActivity.mParams.get("store"));
		assertEquals("2=3", CoreActivity.mParams.get("gameMatchProtocol"));
		// A define without '=' is stored with an empty value.
		assertEquals("", CoreActivity.mParams.get("log"));
		View decor = activity.getWindow().getDecorView();
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The container is added as the last child of the content view, above the rest of the
		// layout.
		assertSame(CoreActivity.mAccessoryViewContainer, content.getChildAt(content.getChildCount() - 1));
		// With write permission granted, start creates the folder holding a .nomedia file.
		assertTrue(new File(Environment.getExternalStorageDirectory(), DATA + "/.nomedia").exists());

		// "statusBar" keeps the bars, whatever its value; without the permission no folder is made.
		shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The file goes first, because a folder that is not empty cannot be deleted; without this
		// the check after the restart would prove nothing.
		new File(Environment.getExternalStorageDirectory(), DATA + "/.nomedia").delete();
		new File(Environment.getExternalStorageDirectory(), DATA).delete();
		activity = start("statusBar=0");
		assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertFalse(new File(Environment.getExternalStorageDirectory(), DATA).exists());
	}

	@Test
	public void focusAndVolumeKeysRestoreFullscreen() {
		SoundEffects activity = start("");
		View decor = activity.getWindow().getDecorView();
		// Clearing the flags stands for the bars coming back; regaining focus sets immersive
		// sticky again.
		decor.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		decor.setSystemUiVisibility(0);
		// A volume key press restores the flags as well, seen here by HIDE_NAVIGATION.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

		activity = start("statusBar");
		activity.onWindowFocusChanged(true);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// With statusBar, neither focus nor a volume key sets any flag.
		assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
	}

	@Test
	public void initAppStartsEachPartAndFailsOnABadProtocol() {
		SoundEffects activity = start("");
		// Before initApp starts the "gps" part, get gives -1; after it, 0 with no fixes yet.
		assertEquals(-1.0f, CoreActivity.gps("get"), 0);
		assertTrue(CoreActivity.initApp("gps,gameservices,screenlockDisabled,facebook,small"));
		assertEquals(0.0f, CoreActivity.gps("get"), 0);
		assertTrue(CoreActivity.gameServices != null);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
		// "small" sets the thumbnail size to 32 and the photo size to 256.
		assertEquals(32, FacebookHelper.thumbnailSize);
		assertEquals(256, GPlusHelper.photoSize);
		// the params stay: "small" wins over "tablet"
		assertTrue(CoreActivity.initApp("tablet"));
		assertEquals(32, FacebookHelper.thumbnailSize);

		start("");
		assertTrue(CoreActivity.initApp("gplus,tablet"));
		// "tablet" without "small" sets the photo size to 1024.
		assertEquals(1024, GPlusHelper.photoSize);
		// A gameMatchProtocol that is not a number makes initApp return false.
		assertFalse(CoreActivity.initApp("gameservices,gameMatchProtocol=two"));
	}

	@Test
	public void deviceAndAppInfo() {
		start("");
		String id = CoreActivity.getDeviceID();
		// The id is 32 lowercase hex digits, and the same on every call.
		assertTrue(id, id.matches("[0-9a-f]{32}"));
		assertEquals(id, CoreActivity.getDeviceID());
		assertEquals("SoundEffects", CoreActivity.getAppName());
		assertEquals("1.0", CoreActivity.getAppVersion());
		assertTrue(CoreActivity.getWidthInPixels() > 0);
		assertTrue(CoreActivity.getWritePath().endsWith("/"));
		assertFalse(CoreActivity.isTablet());

		// A 1280x800 dp screen at xhdpi gives a scale of 2.0 and is reported as a tablet.
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-xhdpi");
		start("");
		assertEquals(2.0f, CoreActivity.getScale(), 0);
		assertTrue(CoreActivity.isTablet());
	}

	@Test
	public void sharingOpensTheChosenApps() {
		SoundEffects activity = start("");
		ShadowActivity shadow = shadowOf(activity);
		CoreActivity.openURL("https://example.com/page");
		// openURL starts an activity with the URL as its data; an empty URL starts nothing.
		assertEquals(Uri.parse("https://example.com/page"), shadow.getNextStartedActivity().getData());
		CoreActivity.openURL("");
		assertNull(shadow.getNextStartedActivity());

		CoreActivity.sendMail("a@b.c", "Title", "<b>hi</b>", "/tmp/a.png", true);
		// The mail intent is wrapped in the started intent's EXTRA_INTENT, as a chooser carries
		// it.
		Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Passing true sends HTML: type text/html with the body in EXTRA_HTML_TEXT, and the
		// attachment path becomes a file Uri in EXTRA_STREAM.
		assertEquals("text/html", mail.getType());
		assertEquals("a@b.c", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("<b>hi</b>", mail.getStringExtra(Intent.EXTRA_HTML_TEXT));
		assertEquals(Uri.fromFile(new File("/tmp/a.png")), mail.getParcelableExtra(Intent.EXTRA_STREAM));

		CoreActivity.shareMessage("Listen", "", "https://example.com");
		Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// With an empty middle argument the text is the message, a space, then the URL.
		assertEquals("Listen https://example.com", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", share.getType());

		CoreActivity.shareMessageToTwitter("Tweet", "/tmp/a.png");
		// This intent targets the named app's package directly and, with an image path given, has
		// an image type.
		Intent tweet = shadow.getNextStartedActivity();
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals("image/*", tweet.getType());
		// without the app nothing is shown, and nothing throws
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		CoreActivity.shareMessageToFacebook("Post", null);
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void filesAndCustomUrlData() throws Exception {
		SoundEffects activity = start("");
		File source = new File(CoreActivity.getWritePath() + "photo.png");
		try (FileWriter w = new FileWriter(source)) { w.write("png"); }
		assertTrue(CoreActivity.fileExists(source.getPath()));
		// without the permission the path comes back unchanged
		assertEquals(source.getPath(), CoreActivity.copyFileToPublic(source.getPath()));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		String copy = CoreActivity.copyFileToPublic(source.getPath());
		// With the permission, the copy lands in the public folder under the same file name, with
		// the content unchanged.
		assertEquals(new File(Environment.getExternalStorageDirectory(), DATA + "/photo.png").getPath(), copy);
		assertEquals("png", new String(Files.readAllBytes(new File(copy).toPath())));
		// A failed copy, here from a missing source, returns the source path.
		assertEquals("/missing", CoreActivity.performCopy("/missing", copy));
		assertNotEquals("", CoreActivity.getPublicSavePath());

		// With no link intent the data is empty.
		assertEquals("", CoreActivity.getCustomURLData());
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soundeffects://open?id=7"));
		// The manifest routes the custom scheme to SoundEffects.
		assertEquals(SoundEffects.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		activity.setIntent(link);
		assertEquals("soundeffects://open?id=7", CoreActivity.getCustomURLData());
		// The link data is handed out once; a second call gives an empty string.
		assertEquals("", CoreActivity.getCustomURLData());
	}
}
