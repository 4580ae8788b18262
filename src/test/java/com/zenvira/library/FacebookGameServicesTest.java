/*
 * Calls the Facebook game services as the engine does, through CoreActivity, with system
 * properties choosing the user, the friends and their scores, and how login, publish permission
 * and dialogs turn out. setUp clears the shared FacebookHelper, the session and the like button,
 * then starts the app with the facebook defines and enables gameservices. Each step makes a call,
 * idles the main looper so posted callbacks run, then reads back the user, scores, events, toasts
 * or log lines.
 */
package com.zenvira.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsoluteLayout;

import com.facebook.Session;
import com.facebook.widget.LikeView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Game services over Facebook and the like button, called as the engine calls them. */
public class FacebookGameServicesTest extends AppTest {
	private static final String FB = "facebook";

	@Before
	public void setUp() throws Exception {
		// The helper is private and static, so reflection clears it and no login carries over from
		// an earlier test.
		Field shared = FacebookHelper.class.getDeclaredField("mSharedHelper");
		shared.setAccessible(true);
		shared.set(null, null);
		Session.a((Session) null);
		CoreActivity.fbLikeButton = null;
		System.setProperty("facebook.user", "1001:Ann Lee");
		// Friends as id:name:score, split by semicolons; Cy Do's score of 0 counts as none, so Cy
		// never appears in the lists.
		System.setProperty("facebook.friends", "1002:Bob Ray:700;1003:Cy Do:0;1004:Dee Fox:200");
		// Unset, these mean success; tests set them to cancel, deny or a given dialog result.
		for (String key : new String[] {"facebook.login", "facebook.publish", "facebook.dialog"}) System.clearProperty(key);
		start("facebook,facebookId=4242,log");
		assertTrue(CoreActivity.initApp("gameservices"));
	}

	private static void idle() {
		// Runs only the tasks due now on the main looper, without moving its clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void login() {
		CoreActivity.loginGame(FB, false);
		idle();
	}

	@Test
	public void loginGivesUserAndIdUntilLogout() {
		assertTrue(CoreActivity.isGameAvailable(FB));
		System.setProperty("facebook.login", "cancel");
		login();
		assertFalse(CoreActivity.isGameAuthenticated(FB));
		assertFalse(CoreActivity.isGameBusy(FB));
		assertEquals("", CoreActivity.getGameUser(FB));

		System.clearProperty("facebook.login");
		login();
		assertTrue(CoreActivity.isGameAuthenticated(FB));
		assertFalse(CoreActivity.isGameBusy(FB));
		// The user name is only the first word of the name in the property, and the id is the part
		// before the colon.
		assertEquals("Ann", CoreActivity.getGameUser(FB));
		assertEquals("1001", CoreActivity.getGameUserId(FB));
		assertEquals("dispatchCustomEvent:GameServices::notificationLogin\n", events());
		// Reading the flag clears it: true once, then false.
		assertTrue(CoreActivity.isGameUpdated(FB));
		assertFalse(CoreActivity.isGameUpdated(FB));

		// the session closes by itself, not logged off: the next login, with basic info known, ends
		Session.j().i();
		idle();
		login();
		assertTrue(CoreActivity.isGameAuthenticated(FB));
		assertFalse(CoreActivity.isGameBusy(FB));

		// closed and opened again in the same process, the login comes through again
		start("facebook,facebookId=4242,log");
		assertTrue(CoreActivity.initApp("gameservices"));
		login();
		assertFalse(CoreActivity.isGameBusy(FB));
		// start clears the recorded events, so this is the second run's login alone.
		assertEquals("dispatchCustomEvent:GameServices::notificationLogin\n", events());

		CoreActivity.logoffGame(FB, false);
		idle();
		assertFalse(CoreActivity.isGameAuthenticated(FB));
		assertEquals("", CoreActivity.getGameUser(FB));
		assertEquals("", CoreActivity.getGameUserId(FB));
	}

	/**
	 * One entry per line, highest score first; the player's own entry ends in 1 and friends' in 0.
	 */
	private static String[] scores() {
		return CoreActivity.getGameScores(FB, "").split("\n");
	}

	@Test
	public void scoresArePostedWithPublishPermissionAndOnlyWhenHigher() {
		login();
		// Refused permission: nothing is posted; friends without a score are left out.
		System.setProperty("facebook.publish", "deny");
		CoreActivity.submitGameScore(FB, "", 500);
		idle();
		CoreActivity.reloadGameScores(FB, "");
		idle();
		// Refused permission leaves only the friends with a score.
		assertArrayEquals(new String[] {"700,Bob,0,facebook,1002,0,0", "200,Dee,0,facebook,1004,0,0"}, scores());

		System.clearProperty("facebook.publish");
		CoreActivity.submitGameScore(FB, "", 500);
		idle();
		// With permission, 500 goes in between 700 and 200 and notificationScores is sent.
		String[] posted = {"700,Bob,0,facebook,1002,0,0", "500,Ann,0,facebook,1001,0,1", "200,Dee,0,facebook,1004,0,0"};
		assertArrayEquals(posted, scores());
		assertTrue(events().endsWith("dispatchCustomEvent:GameServices::notificationScores\n"));

		// 300 is below the 500 already posted, so the list stays the same and the service is not
		// left busy.
		CoreActivity.submitGameScore(FB, "", 300);
		idle();
		assertArrayEquals(posted, scores());
		assertFalse(CoreActivity.isGameBusy(FB));
	}

	@Test
	public void invitesSentAreCountedOnce() {
		// Invites need a login first.
		assertFalse(CoreActivity.canInvite(FB));
		login();
		assertTrue(CoreActivity.canInvite(FB));
		// The dialog result names 12 recipients; sentInvites gives 12 once, then 0, as reading
		// resets the count.
		System.setProperty("facebook.dialog", "send:1,2,3,4,5,6,7,8,9,10,11,12");
		CoreActivity.sendInvites(FB, "Play with me");
		idle();
		assertEquals("Facebook message has been sent", ShadowToast.getTextOfLatestToast());
		assertEquals(12, CoreActivity.sentInvites(FB));
		assertEquals(0, CoreActivity.sentInvites(FB));

		// Closing the dialog sends nothing and shows the cancel toast.
		System.setProperty("facebook.dialog", "close");
		CoreActivity.sendInvites(FB, "Play with me");
		idle();
		assertEquals("Facebook request cancelled", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CoreActivity.sentInvites(FB));
	}

	@Test
	public void feedMessagesArePostedOrCancelled() {
		login();
		// A slip the helper checks: posting before setupMessage shows no dialog.
		FacebookHelper.sharedHelper().postMessage();
		idle();
		assertNull(ShadowDialog.getLatestDialog());

		assertTrue(CoreActivity.canGameMessage(FB));
		System.setProperty("facebook.dialog", "send");
		CoreActivity.sendGameMessage(FB, "I scored 500", "", "", "http://127.0.0.1/icon.png");
		idle();
		System.setProperty("facebook.dialog", "cancel");
		CoreActivity.sendGameMessage(FB, "I scored 600", "", "", "http://127.0.0.1/icon.png");
		idle();
		StringBuilder log = new StringBuilder();
		// Outcomes are read from the helper's log lines, which (?s) lets the pattern match in
		// order across lines.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FacebookHelper.TAG)) log.append(item.msg).append('\n');
		assertTrue(log.toString().matches("(?s).*setupMessage needs to be first.*successfully sent.*cancelled by user pressing cancel button.*"));
	}

	/**
	 * The left edge is x less 34 dp and the height 30 dp, scaled by density and truncated; y is
	 * used as given. At density 1, x 200 gives lp.x 166.
	 */
	private static void assertAt(LikeView like, float x, float y) {
		float scale = CoreActivity.mContext.getResources().getDisplayMetrics().density;
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) like.getLayoutParams();
		assertEquals((int) (x - scale * 34), lp.x);
		assertEquals((int) y, lp.y);
		assertEquals((int) (scale * 30), lp.height);
	}

	@Test
	public void likeButtonIsShownMovedAndHidden() {
		// The first call adds the button to the accessory container; a second call moves that same
		// view.
		CoreActivity.showFBLikeButton("https://127.0.0.1/page", 200, 100);
		LikeView like = CoreActivity.fbLikeButton;
		assertSame(CoreActivity.mAccessoryViewContainer, like.getParent());
		assertAt(like, 200, 100);

		CoreActivity.showFBLikeButton("https://127.0.0.1/page", 300, 50);
		assertSame(like, CoreActivity.fbLikeButton);
		assertAt(like, 300, 50);

		// Hiding detaches and clears the button; the second hide, with none shown, must not throw.
		CoreActivity.hideFBLikeButton();
		assertNull(CoreActivity.fbLikeButton);
		assertNull(like.getParent());
		CoreActivity.hideFBLikeButton();
	}
}
