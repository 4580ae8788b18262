/*
 * Connects a game to Play games services for sign-in, achievements, leaderboards, sharing and
 * turn-based matches, and hands results back as plain strings and polled flags. sharedHelper
 * returns a shared instance. setup builds the GoogleGameHelper and its sign-in listener,
 * handleOnStart and handleOnStop track the current activity, and handleOnActivityResult routes the
 * results of screens opened with the RC_ request codes. Match state travels as StringParams text
 * carrying an update count, a timestamp and a checksum; mDataCache keeps the latest text per match
 * id, so getMatch can choose between it and the server copy. Network calls answer in callbacks
 * that change mBusy, mUpdated, the match counts and mCurrentMatch, which callers read through
 * isBusy, isUpdated, getMatchCount and getMatch.
 */
package com.zenvira.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;
import com.google.android.gms.plus.a.a.a_2;
import com.google.android.gms.plus.a.a.k;
import com.google.android.gms.plus.d;
import com.google.android.gms.plus.j;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Implements the invitation and turn-based match listeners so that onSignInSucceeded in setup can
 * register this object and receive pushed invitations and match updates through the four listener
 * methods near the end.
 */
@SuppressWarnings("unused")
public class GPlusHelper implements OnInvitationReceivedListener, OnTurnBasedMatchUpdateReceivedListener
{
	/**
	 * Request codes passed to startActivityForResult and matched again in handleOnActivityResult.
	 * Any other code falls through to mGoogleHelper, so these values must stay distinct from codes
	 * the host activity or the helper use.
	 */
	public final static int RC_SELECT_PLAYERS = 1000;
	public final static int RC_SELECT_MATCH = 1001;
	public final static int RC_SELECT_AWARDS = 1002;
	public final static int RC_SELECT_LEADERBOARD = 1003;
	public final static int RC_SELECT_OTHER = 1004;
	public final static String TAG = "GPlusHelper";
	
	// Google Game Helper
	GoogleGameHelper mGoogleHelper;
	
	// Cache 
	Activity mActivityContext;
	/**
	 * Match that getMatch reads and setMatch writes to. newMatch and findMatch null it before
	 * opening their screens, and the accept, create, submit and finish callbacks replace it with
	 * the match from their result.
	 */
	TurnBasedMatch mCurrentMatch;
	/**
	 * Lazily created by sharedHelper; the synchronized getter ensures concurrent first calls still
	 * create only one instance.
	 */
	private static GPlusHelper mHelper;
	
	// Incoming
	TurnBasedMatch mNotificationMatch;
	/**
	 * Pending invitation stored by onInvitationReceived. setupNotificationMatch and
	 * deleteTurnNotification clear it, and it takes precedence over mNotificationMatch in
	 * getTurnDescription.
	 */
	private Invitation mNotificationInvite;
	
	// Parsed Scores
	Map mScores;
	/**
	 * Player id to display name, filled only by refreshScores and read by getDisplayName, which
	 * means sendMessage can address a recipient only after that player appeared in a score
	 * refresh.
	 */
	Map mUsers;
	
	// Protocol Version
	private static int PROTOCOL_VERSION = 2;
	
	// Flags
	boolean mBusy;
	/**
	 * One-shot change flag: logout, fakeLogout, a successful award unlock and a successful score
	 * refresh set it, and isUpdated returns it once and resets it.
	 */
	boolean mUpdated;
	private boolean mRefreshScores;
	
	// Active Matches
	int mActiveMatches;
	/**
	 * Invited-match count from the last successful refreshActiveMatchCount; getMatchCount adds it
	 * to mActiveMatches.
	 */
	private int mActiveInvites;
	
	// Saved Data Cache
	private Map mDataCache;
	
	// Downloader
	Downloader downloader;
	
	// Store URL
	public static String storeUrl;
	
	// Profile photo sizes
	public static int photoSize = 512;
	/**
	 * Pixel size handed to the downloader for the small cached image, while photoSize is appended
	 * to the photo URL as its sz parameter in fetchProfilePicIfNeeded.
	 */
	public static int thumbnailSize = 64;
	
	// Flags
	boolean mSubmittingMatch;
	
	public static synchronized GPlusHelper sharedHelper()
	{
		// Return Helper
		if (mHelper == null)
		{
			mHelper = new GPlusHelper();
		}
		return mHelper;
	}
	
	/**
	 * Starts with empty maps and zero counts but no activity or GoogleGameHelper, so setup must
	 * run before calls that need them; until then those calls log an error and return "", null,
	 * false or nothing.
	 */
	public GPlusHelper()
	{
		// Defaults
		mBusy = false;
		mUpdated = false;
		mRefreshScores = false;
		
		// Scores
		mScores = new HashMap();
		mUsers = new HashMap();
		
		// Active Matches;
		mActiveMatches = 0;
		mActiveInvites = 0;
		
		// Data cache
		mDataCache = new HashMap();
		
		// Match Submission
		mSubmittingMatch = false;
	}
	
	/**
	 * Static, so it affects every instance, but only match data created afterwards by
	 * createNewMatchData, which writes it as the "p" field; existing match text keeps its value.
	 */
	public static void setProtocolVersion(int version)
	{
		PROTOCOL_VERSION = version;
	}
	
	/**
	 * Sum of the counts from the last refresh as adjusted locally: submitTurn and finishMatch
	 * decrement mActiveMatches at once and add one back if the call fails. Example: 2 invites and
	 * 1 match on my turn give 3, and 2 right after a turn is submitted.
	 */
	public int getMatchCount()
	{
		return mActiveMatches + mActiveInvites;
	}
	
	/**
	 * Read-and-clear. A finished photo download sets the downloader's flag, which is copied into
	 * mUpdated and cleared at the source, so each download or other change is reported by exactly
	 * one call and the next call returns false.
	 */
	public boolean isUpdated()
	{
	  	if (downloader != null && downloader.isDownloadUpdated())
	  	{
	  		mUpdated = true;
	  		downloader.clearDownloadUpdated();
	  	}
		boolean wasUpdated = mUpdated;
		mUpdated = false;
		return wasUpdated;
	}
	
	public boolean isBusy()
	{
		return mBusy;
	}
	
	// Returns profile image cache path for user id
	private String getScorePhotoPath(String userid)
	{
		// No null check on mActivityContext here; the only caller, fetchProfilePicIfNeeded, checks
		// it first. Example name inside the cache dir: gplus-<userid>-large.png.
		return mActivityContext.getCacheDir().getAbsolutePath() + File.separator + "gplus-" + userid + "-large.png";	
	}
	
	// Returns profile image cache path for user id
	private String getScoreThumbnailPath(String userid)
	{
		// Returns "" without an activity, which would make the File built from it in
		// fetchProfilePicIfNeeded point at an empty path.
		if (mActivityContext == null)
		{
			return "";
		}
		
		return mActivityContext.getCacheDir().getAbsolutePath() + File.separator + "gplus-" + userid + "-small.png";
	}
	
	/**
	 * Saved flag in the private "gplus" preferences, kept across launches and separate from the
	 * live client; isAuthenticated requires both, and login uses it alone to decide whether a
	 * silent reconnect is attempted.
	 */
	private boolean isLoggedIn()
	{
		if (mActivityContext != null)
		{
			SharedPreferences prefs = mActivityContext.getSharedPreferences("gplus", Context.MODE_PRIVATE);
			return prefs.getBoolean("logged_in", false);
		}
		return false;
	}
	
	// Login
	final void setLoggedIn(boolean bLoggedIn)
	{
		if (mActivityContext != null)
		{
			SharedPreferences prefs = mActivityContext.getSharedPreferences("gplus", Context.MODE_PRIVATE);
			// commit writes synchronously, so isLoggedIn sees the new value on the very next call.
			prefs.edit().putBoolean("logged_in", bLoggedIn).commit();
		}
	}
	
	/**
	 * Returns true when the result belonged to one of this class's screens; every other result is
	 * passed to mGoogleHelper and its answer is returned. A result code of 10001 from any of these
	 * screens is treated as the user signing out there and leads to fakeLogout.
	 */
	public boolean handleOnActivityResult(int requestCode, int resultCode, Intent intent)
	{
		Log.d(TAG, "handleOnActivityResult reqCode = " + requestCode + " resultCode = " + resultCode + " data = " + intent);	
		boolean result = false;
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    	
			// Player picker opened by newMatch: an OK result carries the chosen players and
			// automatch bounds into createMatchFromResponse.
			if(requestCode == RC_SELECT_PLAYERS)
			{	
					switch(resultCode)
					{
						case Activity.RESULT_OK:
							createMatchFromResponse(intent);
							break;
						case 10001:
							Log.d(TAG, "User signed out of games services");
							fakeLogout();
							break;
						default:
							Log.d(TAG, "User canceled player select.");
					}
					// Reported as handled for every result code of the picker, including cancel.
					result = true;			
			}
			else if(requestCode == RC_SELECT_MATCH)
			{
					switch(resultCode)
					{
						case Activity.RESULT_OK:
							// The inbox screen returns the chosen match under the
							// "turn_based_match" extra; a null here leaves mCurrentMatch null, so
							// getMatch logs that no match exists.
							mCurrentMatch = intent.getParcelableExtra("turn_based_match");
							if (mCurrentMatch == null)
							{
								Log.e(TAG, "Failed to retrieve the selected match!");							
							}
							else
							{
								Log.d(TAG, "Selected match with id: " + mCurrentMatch.c());
								
								int matchStatus = mCurrentMatch.f();
								int turnStatus = mCurrentMatch.g();
								
								// Check if match is complete
								if ((matchStatus == TurnBasedMatch.MATCH_STATUS_COMPLETE) &&
										(turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN))
								{
									// Consume
									--mActiveMatches;
									// Only a selected match that is both complete and on my turn
									// is handed on here. mActiveMatches drops before the callback
									// runs and is not restored on failure, unlike in submitTurn
									// and finishMatch.
									Games.TurnBasedMultiplayer.b(mGoogleHelper.getApiClient(), mCurrentMatch.c()).a(new ResultCallback()
									{
										@Override
										public void onResult(Result result)
										{
											// Throughout this class, a zero code read from a
											// result takes the success branch and any other value
											// is logged.
											if (result.b().f() == 0)
											{											
												Log.d(TAG, "Consumed match");
											}
											else
											{											
												Log.d(TAG, "Failed to consume match: " + result.b().f());
											}
										}
									});
								}		
							}
							
							result = true;
							break;
						case 10001:
							Log.d(TAG, "User signed out of games services");
							fakeLogout();
							result = true;
							break;
						default:
							Log.d(TAG, "User canceled match select.");
							result = true;	
					}	
			}
			else if (((requestCode == RC_SELECT_AWARDS) ||
					(requestCode == RC_SELECT_LEADERBOARD) ||
					(requestCode == RC_SELECT_OTHER)) && resultCode != Activity.RESULT_OK)
			{
				// No need to process result, a not signed event
				// will result when user signs out
				if (resultCode == 10001)
				{
					Log.d(TAG, "User signed out of games services");
					fakeLogout();
				}
				// Awards, leaderboard and share screens with a non-OK result are consumed here;
				// 10001 additionally logs out.
				result = true;
			}
			else
			{			
				// Anything not matched above, including an OK result from the awards, leaderboard
				// or share screens, refreshes the match counts and is passed to mGoogleHelper,
				// whose answer becomes the return value.
				refreshActiveMatchCount();
				result = mGoogleHelper.onActivityResult(requestCode, resultCode, intent);  
			}
	    }
	    return result;
	}
	
	/**
	 * A pending invitation takes priority over a pending match update. Both pending items are
	 * always cleared afterwards. An accepted invitation's match becomes the current match once accepted.
	 */
	public void setupNotificationMatch()
	{
		// Accept
		if (mNotificationInvite != null)
		{
			Log.d(TAG, "Accepting invitation with id: " + mNotificationInvite.e());
			// Cleared before the accept call, so until the callback succeeds getMatch finds no
			// current match rather than an older one.
			mCurrentMatch = null;						
					
			Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), mNotificationInvite.e()).a(new ResultCallback()
					{
						@Override
						public void onResult(Result result)
						{
							if (result.b().f() == 0)
							{								
								mCurrentMatch = ((com.google.android.gms.games.multiplayer.turnbased.k) result).c();
								Log.d(TAG, "Successfully accepted invitation");
								refreshActiveMatchCount();
							}
							else
							{											
								Log.d(TAG, "Failed to accept invite: " + result.b().f());
							}
						}
					});
		}	
		else if (mNotificationMatch != null)
		{			
			// A pushed match update is used as it arrived, with no further server call.
			mCurrentMatch = mNotificationMatch;											
		}
		
		// Clear
		mNotificationInvite = null;
		mNotificationMatch = null;
	}
	
	/**
	 * Caches the activity before the helper check, so isAvailable and the resource lookups work
	 * even when setup has not yet created mGoogleHelper. Connect-on-start is switched off before
	 * onStart on every start.
	 */
	public void handleOnStart(Activity activity)
	{
		mActivityContext = activity;
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			// Dont Connect
			mGoogleHelper.setConnectOnStart( false );
			mGoogleHelper.onStart(activity);
	    }
	}
	
	/**
	 * Drops the activity reference; until handleOnStart or setup runs again, calls that need the
	 * context log an error and do nothing.
	 */
	public void handleOnStop()
	{
		mActivityContext = null;
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			mGoogleHelper.onStop();
	    }
	}
	
	/**
	 * Identical to isAvailable; matching needs nothing beyond Play services being present.
	 */
	public boolean canMatch()
	{
		return isAvailable();
	}
	
	/**
	 * True only when the Play services availability check returns SUCCESS; any other code, such as
	 * a missing or outdated install, gives false.
	 */
	public boolean isAvailable()
	{
		boolean result = false;
		
	    if (mActivityContext == null)
	    {
	     	Log.e(TAG, "Activity context is null, did you call setup?");	
	    }
	    else
	    {
			int response = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivityContext);
			result = (response == ConnectionResult.SUCCESS);	    	
	    }
		
		return result;
	}
	
	public boolean isAuthenticated()
	{
	    boolean result = false;
	    
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    
			// Both conditions are required: the client check and the saved flag. After logout or
			// fakeLogout clears the flag, every method gated by isAuthenticated returns early.
			result = mGoogleHelper.getApiClient().e() && isLoggedIn();
	    }
	    
	    return result;
	}
	
	/**
	 * Returns "" when not authenticated or when Games.Players yields null. The same player id is
	 * passed into getMyParticipantId.
	 */
	public String getUserId()
	{
		String result = ""; 
		if (!isAuthenticated())
		{
			return result;
		}
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			result = Games.Players.a(mGoogleHelper.getApiClient());
			if (result == null)
			{
				result = "";
			}		
	    }
		return result;		
	}
	
	public String getUser()
	{
		String retval = "";	
		if (!isAuthenticated())
		{
			return retval;
		}	
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			Player player = Games.Players.b(mGoogleHelper.getApiClient());
			if (player == null)
			{
				retval = "";
			}
			else
			{
				retval = player.c();
				// An unusable or null name becomes "Me" so callers always get some text once
				// authenticated; "" still comes back when no player object exists.
				if (retval == null || !StringUtils.isValid(retval))
				{
					retval = "Me";
				}
			}
	    }
		
		return retval;
	}	
	
	/**
	 * Converts the current player's id, the same value getUserId returns, into this match's
	 * participant id; any exception from the lookup is caught and turned into "", which setupMatch
	 * and createNewMatchData then store as the "uid" field.
	 */
	private String getMyParticipantId(TurnBasedMatch match)
	{
		String result = "";
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else if (match == null)
	    {
	    	Log.e(TAG, "No match found in getMyParticipantId");
	    }
		else
		{			
			try
			{
				// The catch keeps a failed lookup from escaping into setupMatch or
				// createNewMatchData.
				result = match.a(Games.Players.a(mGoogleHelper.getApiClient()));
			}
			catch (Exception e)
			{
				Log.e(TAG, "Failed to retrieve participant id for local player: " + e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Interactive login marks the helper busy and runs mGoogleHelper.onStart on the UI thread;
	 * mBusy is cleared again by onSignInSucceeded or onSignInFailed in setup. A non-interactive
	 * call reconnects only when the saved flag says the user was logged in, and otherwise does
	 * nothing.
	 */
	public void login(boolean isInteractive)
	{
		// Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
	    	Log.d(TAG, "Login - allowUI = " + isInteractive);
			if (isInteractive)
			{
				CoreActivity.sendGAEvent("social", "gplus", "login: auth started");
						
				// Signing in
				mBusy = true;
				
				// Slient Mode
				mGoogleHelper.setShowErrorDialogs(true); // We want to handle error dialogs
				
				mActivityContext.runOnUiThread( new Runnable()
				{
					public void run()
					{
				        mGoogleHelper.onStart(mActivityContext);
					}
				} );
			}
			else if (isLoggedIn())
			{
		    	// Error dialogs are turned off for the silent reconnect before the client call is
		    	// made.
		    	mGoogleHelper.setShowErrorDialogs(false); // We become slient
		    	
		    	// Connect
		    	mGoogleHelper.getApiClient().b();
			}
	    }
	}
	
	/**
	 * Signs out through mGoogleHelper, clears the saved flag, the score and name caches and the
	 * busy flag, and sets mUpdated so the next isUpdated poll reports the change.
	 */
	public void logout(boolean async)
	{
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    	
	    	CoreActivity.sendGAEvent("social", "gplus", "logout");
			mGoogleHelper.signOut();
			
			setLoggedIn(false);			
			mScores.clear();
			mUsers.clear();
			mBusy = false;
			
			mUpdated = true;
	    }
	}	
	
	/**
	 * Clears the same local state as logout, but calls the client directly instead of
	 * mGoogleHelper.signOut. It is used when a games screen returns 10001.
	 */
	private void fakeLogout()
	{ 
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			CoreActivity.sendGAEvent("social", "gplus", "logout");
						
			// We fake the logout and disconnect the client
			mGoogleHelper.getApiClient().c();
			
			setLoggedIn(false);			
			mScores.clear();
			mUsers.clear();
			mBusy = false;
			
			mUpdated = true;
	    }
	}	
	
	/**
	 * Opens the player picker with both automatch bounds at 1; the result comes back through
	 * handleOnActivityResult under RC_SELECT_PLAYERS, which creates the match.
	 */
	public void newMatch()
	{		
		if(!isAuthenticated())
		{
			return;
		}
			
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			mCurrentMatch = null;
					
			// With both values at 1, the picker offers automatching of exactly one extra player.
			int minAutomatchPlayers = 1;
			int maxAutomatchPlayers = 1;
			
			Intent intent = Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), minAutomatchPlayers, maxAutomatchPlayers, true);
			mActivityContext.startActivityForResult(intent, RC_SELECT_PLAYERS);
	    }
	}
	
	/**
	 * Opens the match inbox; the chosen match comes back through handleOnActivityResult under
	 * RC_SELECT_MATCH and becomes mCurrentMatch.
	 */
	public void findMatch()
	{		
		if(!isAuthenticated())
		{
			return;
		}
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			// reset current match
			mCurrentMatch = null;
			
			// Launch
			Intent intent = Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient());
			mActivityContext.startActivityForResult(intent, RC_SELECT_MATCH);
	    }
	}
	
	/**
	 * Builds the match config from the picker result and creates the match; the callback makes the
	 * new match current and refreshes the counts. Runs only from handleOnActivityResult, so the
	 * intent is the picker's OK data.
	 */
	private void createMatchFromResponse(Intent data)
	{
		// Get the response
		final ArrayList<String> invitees = data.getStringArrayListExtra("players");
		int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
		int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);
		
		Bundle autoMatchCriteria = null;
		// Automatch criteria are sent only when a minimum was requested. Example: min 1, max 1
		// gives criteria built from (1, 1, 0); min 0 means invited players only and a null
		// criteria bundle.
		if (minAutoMatchPlayers > 0)
		{
			autoMatchCriteria = RoomConfig.a(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
		} 
		else
		{
			autoMatchCriteria = null;
		}
		
		// Create the config
		TurnBasedMatchConfig config = TurnBasedMatchConfig.e()
				.a(invitees)
				.a(autoMatchCriteria)
				.a();	
		
		// Launch match
		Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), config).a(new ResultCallback()
		{
			@Override
			public void onResult(Result result)
			{
				if (result.b().f() == 0)
				{								
					mCurrentMatch = ((com.google.android.gms.games.multiplayer.turnbased.k) result).c();
					Log.d(TAG, "Created new match");
					refreshActiveMatchCount();
				}
				else
				{											
					Log.d(TAG, "Failed to create a new match, result: " + result.b().f());
				}
			}
		});
	}
	
	/**
	 * Resolves the string resource named "achievement_" + id in the app package. Example: id
	 * "first_win" reads the resource achievement_first_win. An unknown name makes getIdentifier
	 * return 0, getString then throws, and the catch returns null.
	 */
	public String getAwardId(final String id)
	{
		String result = null;
		
		if (mActivityContext == null)
		{
			// no activity context
			Log.e(TAG, "Activity context is null, unable to fetch award id for " + id + ". Did you set the activity context?");
		}
		else
		{
			try
			{
				Resources resources = mActivityContext.getResources();
				String package_name = mActivityContext.getPackageName();
				// getIdentifier searches by name at run time, so award names need no compile-time
				// mapping but must match resource names exactly.
				result = resources.getString(resources.getIdentifier("achievement_" + id, "string", package_name));	
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Same lookup as getAwardId but with the id used as the full resource name, with no prefix; a
	 * missing resource yields null.
	 */
	private String getLeaderboardId(final String id)
	{
		String result = null;
		
		if (mActivityContext == null)
		{
			// no activity context
			Log.e(TAG, "Activity context is null, unable to fetch leaderboard id. Did you set the activity context?");
		}
		else
		{
			try
			{
				Resources resources = mActivityContext.getResources();
				// Lookup failures are caught below and returned as null, which each caller checks
				// before use.
				result = resources.getString(resources.getIdentifier(id, "string", mActivityContext.getPackageName()));	
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return result;
	}
		
	/**
	 * Opens the achievements screen under RC_SELECT_AWARDS once authentication, activity and
	 * helper checks pass.
	 */
	public void showAwards()
	{
		if (!isAuthenticated())
		{
			return;
		}	
		
		if (mActivityContext == null)
		{
			// no activity context
			Log.e(TAG, "Activity context is null, unable show awards UI. Did you set the activity context?");
		}
	    else if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			Intent intent = Games.Achievements.a(mGoogleHelper.getApiClient());
			mActivityContext.startActivityForResult(intent, RC_SELECT_AWARDS);   	
	    }
	}
	
	/**
	 * Opens either the list of every leaderboard or one leaderboard's scores, both under
	 * RC_SELECT_LEADERBOARD; an unresolvable name only logs.
	 */
	public void showScores(String leaderboardName)
	{
		if (!isAuthenticated())
		{
			return;
		}
			
		if (mActivityContext == null)
		{
			// no activity context
			Log.e(TAG, "Activity context is null, unable show awards UI. Did you set the activity context?");
		}
	    else if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
	    	// An empty name selects the full list; any other name must resolve through
	    	// getLeaderboardId.
	    	if (leaderboardName.isEmpty())
	    	{
	    		Log.d(TAG, "Showing all available leaderboards");
	    		Intent intent = Games.Leaderboards.a(mGoogleHelper.getApiClient());
	    		mActivityContext.startActivityForResult(intent, RC_SELECT_LEADERBOARD);            	
	    	}
	    	else
	    	{
	    		String id = getLeaderboardId(leaderboardName);
	    		if (id == null || id.length() <= 0)
	    		{
	    			Log.e(TAG, "Failed to retrieve leaderboard id for " + leaderboardName);
	    		}
	    		else
	    		{
	    			Log.d(TAG, "Showing scores for leaderboard: " + leaderboardName);
	    			Intent intent = Games.Leaderboards.a(mGoogleHelper.getApiClient(), id);
	    			mActivityContext.startActivityForResult(intent, RC_SELECT_LEADERBOARD);            			
	    		}
	    	}
	    }
	}
	
	/**
	 * Unlocks the achievement found through getAwardId. mBusy stays true until the callback, which
	 * dispatches the awards notification on success and on failure alike, while mUpdated is set
	 * only on success.
	 */
	public void submitAward(String awardName)
	{	
		if (!isAuthenticated())
		{
			return;
		}	
		
		// Fetch the id
		String id = getAwardId(awardName);
		if (id == null || id.length() <= 0)
		{
			Log.e(TAG, "Failed to retrieve id for award: " + awardName);
		}
	    else if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			Log.d(TAG, "Unlocking achievement for award: " + awardName);
			// Set only once the request is actually sent, so early returns leave mBusy untouched.
			mBusy = true;
			Games.Achievements.a(mGoogleHelper.getApiClient(), id).a(new ResultCallback()
			{
				@Override
				public void onResult(Result result)
				{					
					mBusy = false;
					if (result.b().f() == 0)
					{
						Log.d(TAG, "Successfully unlocked achievement");
						mUpdated = true;
						CoreActivity.sendGAEvent("social", "gplus", "award");
					}
					else
					{
						Log.e(TAG, "Error unlocking achievement: " + result.b().f());
					}
					// Dispatched on both outcomes, so listeners must check state instead of
					// assuming success.
					CoreActivity.dispatchCustomEvent("GameServices::notificationAwards");
				}
			});
	    }
	}	
	
	/**
	 * Loads the leaderboard's scores and turns them into text lines cached under the leaderboard
	 * name for getScores. Each line holds, comma separated: the score entry's e() value, the
	 * display name, 0, "gplus", the player id, 0, and 1 for the local player or 0 otherwise.
	 * Example: "<score>,Friend 1,0,gplus,<uid>,0,0".
	 */
	public void refreshScores(final String leaderboardName)
	{
		if (!isAuthenticated())
		{
			return;
		}	
		
		// Fetch the id
		String id = getLeaderboardId(leaderboardName);
		if (id == null || id.length() <= 0)
		{
			Log.e(TAG, "Failed to retrieve leaderboard id");
		}
	    else if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    	
			mBusy = true;
			Log.d(TAG, "Refreshing scores for " + leaderboardName + " id: " + id);
			
			// All-time scores from the social collection, top 25
			Games.Leaderboards.a(mGoogleHelper.getApiClient(), id, 2, 1, 25, true)
				.a(new ResultCallback<com.google.android.gms.games.c.o>(){
				
				@Override
			    public void onResult(com.google.android.gms.games.c.o result)
			    {
			    	// On failure nothing is cached or dispatched, but mBusy is still cleared
			    	// below.
			    	if (result.b().f() == 0)
			    	{	    		 
			    		StringBuilder builder = new StringBuilder("");				    		
			    		com.google.android.gms.games.c.f leaderboard = result.c();
				        Iterator it = leaderboard.iterator();	
						
						// Read once before the loop and compared ignoring case, so exactly the
						// rows whose player id matches get the trailing 1.
						String myid = Games.Players.b(mGoogleHelper.getApiClient()).b();
						
						int friendNumber = 1;
						while (it.hasNext())
				        {	 
							com.google.android.gms.games.c.e score = (com.google.android.gms.games.c.e) it.next();
							Player player = score.l();
							String uid = player.b();
							String user = player.c();
							if (!StringUtils.isValid(user))
							{
								// The counter advances only for players without a usable name,
								// giving "Friend 1", "Friend 2" in iteration order.
								user = "Friend " + friendNumber++; 
							}							
							
							boolean isLocalPlayer = myid.equalsIgnoreCase(uid);
							// Fields are written without escaping, so a comma inside a name adds
							// an extra field to that line.
							builder.append(score.e());
							builder.append(",");
							builder.append(user + ",");
							builder.append(0);
							builder.append(",");
							builder.append("gplus,");							
							builder.append(uid + ",");
							builder.append(0);
							builder.append(",");
							builder.append(isLocalPlayer?1:0);
							builder.append("\n");
							
							// Add user
							mUsers.put(uid, user);
							
							// Fetch profile photo
							fetchProfilePicIfNeeded(player);
				        }
						String scores = builder.toString();
						
						Log.d(TAG, "Retrieved scores for " + leaderboardName + ": " + scores);
						
			    		// Update Scores
						mScores.put(leaderboardName, scores);
			    		
			    		// Close leaderboard
			    		leaderboard.c();
			    		
						mUpdated = true;
						
						// Dispatch
						CoreActivity.dispatchCustomEvent("GameServices::notificationScores");
			    	}	
			    	// Cleared after every callback, so a refresh chained from submitScore ends the
			    	// busy period begun there.
			    	mBusy = false;
			    }
			});
	    }
	}
	
	/**
	 * Submits the score and, on success, chains refreshScores so the cached lines include it;
	 * mBusy then stays set until the refresh finishes.
	 */
	public void submitScore(final String leaderboardName, int score)
	{
		if (!isAuthenticated())
		{
			return;
		}	
		
		// Fetch the id
		String id = getLeaderboardId(leaderboardName);
		if (id == null || id.length() <= 0)
		{
			Log.e(TAG, "Failed to retrieve leaderboard id for " + leaderboardName);
		}
	    else if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    	
			Log.d(TAG, "Submitting score of " + score + " to " + leaderboardName + ": " + id);
			mBusy = true;
			
			Games.Leaderboards.a(mGoogleHelper.getApiClient(), id, score).a(new ResultCallback() {
				
				@Override
				public void onResult(Result result)
				{
					// Success leaves mBusy true because refreshScores sets it again and clears it
					// in its own callback.
					if (result.b().f() == 0)
					{
						Log.d(TAG, "Successfully submitted score!");
					    
						// Refresh
						refreshScores(leaderboardName);
					}
					else
					{				
						// Failure has no chained refresh, so the busy flag is cleared here.
						mBusy = false;
	
						Log.e(TAG, "Error submitting score: " + result.b().f());
					}
				}
			});
			// Sent as soon as the request is queued, before its outcome is known.
			CoreActivity.sendGAEvent("social", "gplus", "score", score);
	    }
	}
	
	/**
	 * Loads matches in the invited and my-turn states and stores a count for each. Every listener
	 * callback and every activity result routed to mGoogleHelper triggers it.
	 */
	public void refreshActiveMatchCount()
	{
		if (!isAuthenticated())
		{
			return;
		}	
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {
			Log.d(TAG, "Refreshing active matches...");	
			
			// Turn statuses to load
			int[] turnStatusArgs = new int[2];
			turnStatusArgs[0] = TurnBasedMatch.MATCH_TURN_STATUS_INVITED;
			turnStatusArgs[1] = TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN;	
			// The two status constants in the array limit the load to the same two states that are
			// counted in the callback.
			Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), turnStatusArgs).a(new ResultCallback()
			{
				@Override
				public void onResult(Result result)
				{				
					// On failure only mActiveMatches is reset to 0; mActiveInvites keeps its last
					// value.
					if (result.b().f() == 0)
					{
						com.google.android.gms.games.multiplayer.turnbased.a_2 matches = ((com.google.android.gms.games.multiplayer.turnbased.l) result).c();
						mActiveInvites = matches.a(TurnBasedMatch.MATCH_TURN_STATUS_INVITED);
						mActiveMatches = matches.a(TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN);
						Log.d(TAG, "Loaded active matches, status: " + result.b().f());
					}
					else
					{
						// Active matches
						mActiveMatches = 0;
						
						Log.e(TAG, "Failed to get match status: " + result.b().f());
					}
				}
			});		
	    }
	}
	
	/**
	 * True when an invitation or a match update is waiting and the user is authenticated; it
	 * checks only local state, not the server.
	 */
	public boolean haveTurnNotification()
	{
		if (!isAuthenticated())
		{
			return false;
		}
			
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    	
			// Check
			if (mNotificationMatch != null || mNotificationInvite != null)
			{
				return true;
			}
	    }
		return false;
	}
	
	/**
	 * Needs no authentication: it clears the pending items locally and, when a helper exists, asks
	 * it to clear its copies too.
	 */
	public void deleteTurnNotification()
	{
		// Clear
		mNotificationMatch = null;
		mNotificationInvite = null;
		
	    // Check Helper
	    if (mGoogleHelper != null)
	    {
	    	// Clear from service
	    	mGoogleHelper.clearTurnBasedMatch();
	    	// Clearing the helper's copies as well keeps them from being reported again after this
	    	// call.
	    	mGoogleHelper.clearInvitation();
	    }
	}
	
	/**
	 * Builds the prompt text for a pending item, preferring the invitation. Example: an invitation
	 * whose participant text is "X" gives "X has invited you to a match. Play now?". An empty
	 * result means nothing is pending, the user is not authenticated, or no participant was found.
	 */
	public String getTurnDescription()
	{
		String result = "";
		if (!isAuthenticated())
		{
			return result;
		}
		
		String invitationText = " has invited you to a match. Play now?";
		String matchMyTurnText = "It is your turn against ";
		String myTurnText = ". Play now?";
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {		    	
			// Check invitation
			if (mNotificationInvite != null)
			{
				// A null participant returns "" at once rather than a prompt without a name.
				Participant participant = mNotificationInvite.f();
				if (participant == null)
				{
					return result;
				}
					
				result = participant.f() + invitationText;
			}		
			
			// Check match
			else if (mNotificationMatch != null)
			{
				// The opponent named in the prompt is the participant looked up from the match's
				// j() id.
				String lastUpdaterId = mNotificationMatch.j();
				
				Participant participant = mNotificationMatch.a_(lastUpdaterId);
				if (participant == null)
				{
					return result;
				}
				String versus = participant.f();
				
				// Turn status decides the text: INVITED reuses the invitation text, MY_TURN with
				// an ACTIVE match gives "It is your turn against X. Play now?", and any other
				// combination gives the updated-match text.
				int matchStatus = mNotificationMatch.f();
				int turnStatus = mNotificationMatch.g();				
				
				Log.d(TAG, "Match status = " + matchStatus + " turn status = " + turnStatus );
				
				// Check if match is pending
				if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_INVITED)
				{	
					result = versus + invitationText;
				}				
				else if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN && matchStatus == TurnBasedMatch.MATCH_STATUS_ACTIVE)
				{
					result = matchMyTurnText + versus +  myTurnText;
				}	
				else // Update
				{
					result = "A match against " + versus + " has been updated. View now?";
				}
			}
	    }

		return result;
	}
	
	/**
	 * Routes new match text: a finished gameState closes the match and anything else submits a
	 * turn. It needs a current match, so getMatch or a callback must have set mCurrentMatch first.
	 */
	public void setMatch(String data)
	{
		if (!isAuthenticated())
		{
			return;
		}
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else
	    {	    	
			if (mCurrentMatch == null)
			{
				Log.e(TAG, "No Current TurnBasedMatch found, setMatch failed.");
			}
			else if (data != null && data.length() > 0)
			{
				// Parse the resulting string
				StringParams params = new StringParams(data);
				// gameState drives the choice; the value read back is one written by
				// stringForState or supplied in data.
				String state = params.get("gameState");
				
				// Both "lose" and "lost" mean a loss, so the "lost" text that stringForState
				// writes is accepted as well.
				if (state.equals("win"))
				{
					// Finish match
					finishMatch(mCurrentMatch, params, ParticipantResult.MATCH_RESULT_WIN);
				}
				else if (state.equals("lose") || state.equals("lost"))
				{
					// Finish match
					finishMatch(mCurrentMatch, params, ParticipantResult.MATCH_RESULT_LOSS);
				}
				else if (state.equals("tie"))
				{
					// Finish match
					finishMatch(mCurrentMatch, params, ParticipantResult.MATCH_RESULT_TIE);
				}
				else if (state.equals("quit"))
				{
					// Quitting finishes the match as a disconnect
					finishMatch(mCurrentMatch, params, ParticipantResult.MATCH_RESULT_DISCONNECT);
				}
				else
				{
					// Submit turn
					submitTurn(mCurrentMatch, params);
				}											
			}
			else
			{
				Log.e(TAG, "No data to submit, setMatch failed.");
			}
	    }
	}
	
	/**
	 * Returns the current time, but never less than one past the stored timestamp. Example: stored
	 * 1000 at time 900 gives 1001; stored 800 at time 900 gives 900. A missing field gives plain
	 * now; a non-numeric one makes Long.parseLong throw out of this method.
	 */
	private long incrementTimestamp(StringParams params)
	{
		long result = System.currentTimeMillis();
		
		// Check timestamp
		String ts = params.get("timestamp");
		if (ts != null && ts.length() > 0)
		{
			// Increment
			long lastts = Long.parseLong(ts);
			// This keeps timestamps strictly increasing even when this device's clock is behind
			// the device that wrote the last turn.
			if (result <= lastts)
			{
				result = lastts + 1;
			}
		}
		
		return result;
	}
	
	/**
	 * Converts a participant result constant into the state text stored in player.state fields.
	 * DISAGREED, NONE and any unknown value all become "none".
	 */
	private String stringForState(int result)
	{
		String retval = "none";
		switch(result)
		{
			case ParticipantResult.MATCH_RESULT_DISAGREED:
			case ParticipantResult.MATCH_RESULT_NONE:
			default:
				retval = "none";		
				break;
			case ParticipantResult.MATCH_RESULT_LOSS:
				retval = "lost";
				break;
			case ParticipantResult.MATCH_RESULT_WIN:
				retval = "win";		
				break;
			case ParticipantResult.MATCH_RESULT_TIE:
				retval = "tie";		
				break;
			case ParticipantResult.MATCH_RESULT_DISCONNECT:
				retval = "quit";		
				break;
		}
		return retval;
	}
	
	/**
	 * A missing or empty "update" gives 0, otherwise the stored count plus one. Example: "4" gives
	 * 5. isServerDataNewer compares this count first.
	 */
	private int incrementUpdateCount(StringParams params)
	{
		int result = 0;
		
		// Check update count
		String update = params.get("update");
		if (update != null && update.length() > 0)
		{
			// Increment			
			result = Integer.parseInt(update) + 1;
		}
		
		return result;
	}
	
	/**
	 * Writes a final state for every participant, bumps the update count and timestamp, seals with
	 * a checksum, caches the text and sends it to the server. The current player's result is
	 * myResult; the others receive its opposite.
	 */
	private void finishMatch(TurnBasedMatch match, StringParams params, int myResult)
	{
		if (!isAuthenticated())
		{
			return;
		}
			
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else if (match == null || params == null)
	    {
	    	Log.e(TAG, "Failed to finish match, no current match");
	    }
		else
		{
			// The "uid" field was written by setupMatch, so this relies on the text having passed
			// through getMatch first.
			String myId = params.get("uid");
			
			// Create participant result list
			ArrayList<ParticipantResult> results = new ArrayList<ParticipantResult>();
			
			// Create the results object
			ArrayList<String> participants = match.v();
					
			// Update data with final state
			for(int i = 0; i < participants.size(); ++i)
			{
				String participantId = participants.get(i);
				int status = ParticipantResult.MATCH_RESULT_NONE;
				// Matching is exact here, while getTurnDescription and setupMatch compare ids
				// ignoring case.
				if (myId.equals(participantId))
				{			
					status = myResult;
				}
				else
				{
					// What's the Opposite?
					if (myResult == ParticipantResult.MATCH_RESULT_WIN)
					{
						status = ParticipantResult.MATCH_RESULT_LOSS;
					}
					else if (myResult == ParticipantResult.MATCH_RESULT_TIE)
					{
						status = ParticipantResult.MATCH_RESULT_TIE;
					}
					else if (myResult == ParticipantResult.MATCH_RESULT_LOSS)
					{
						status = ParticipantResult.MATCH_RESULT_WIN;
					}
					else if (myResult == ParticipantResult.MATCH_RESULT_DISCONNECT)
					{
						status = ParticipantResult.MATCH_RESULT_WIN;
					}
				}		
				
				// Add states
				String key = "player.state." + (i + 1);
				// Keys are numbered from 1 in the match's participant order, the same order
				// setupMatch uses for player.uid and player.name. Example: a win for participant 1
				// of 2 writes player.state.1=win and player.state.2=lost.
				String value = stringForState(status);
				params.setOrAdd(key, value);
				Log.d(TAG, "Setting state " + key + "to " + value);
				
				// The result objects sent to the server match the states written into the text,
				// with placing left uninitialized.
				results.add(new ParticipantResult(participantId, status, ParticipantResult.PLACING_UNINITIALIZED));
			}	
			
			// Increment update
			params.setOrAdd("update", incrementUpdateCount(params));
			
			// Increment timestamp
			params.setOrAdd("timestamp", String.valueOf(incrementTimestamp(params)));	
			
			// Set the checksum
			params.applyChecksum();
			
			// Final data
			String finalData = params.encode();
			
			// Update local data 
			synchronized (mDataCache)
			{
				// Cached before the network call, so getMatch shows the final state at once;
				// isServerDataNewer keeps this copy while its update count is higher than the
				// server's.
				mDataCache.put(match.c(), finalData);
			}	
			
			// UTF-8 bytes of the encoded text; getMatch decodes server bytes with the same
			// charset.
			byte[] matchData = finalData.getBytes(Charset.forName("UTF-8"));	
			String matchId = match.c();	
			// While this flag is set, setupMatch no longer reassigns the turn. The result clears it.
			mSubmittingMatch  = true;
			
			// Cancel instead of finishing when the match has no data yet
			if(match.n() == null)
			{
				// Decrement active matches
				--mActiveMatches;
				
				// Finish Game
				Log.d(TAG, "Cancelling match... (active matches = " + mActiveMatches + ")");

				// Both branches decrement mActiveMatches before the call and add one back only in
				// the failure branch of the callback.
				Games.TurnBasedMultiplayer.c(mGoogleHelper.getApiClient(), match.c()).a(new ResultCallback()
						{
							@Override
							public void onResult(Result result)
							{
								mSubmittingMatch = false;
								// mSubmittingMatch is cleared before the outcome is checked, so
								// setupMatch may reassign turns again either way.
								if (result.b().f() == 0)
								{					    	
									Log.d(TAG, "Successfully cancelled match");	
								}
								else
								{	
									// If we failed, increase active matches
									++mActiveMatches;
									
									Log.e(TAG, "Error cancelling match: " + result.b().f());								    		
								}
							}
						});
			}
			else
			{
				// Decrement active matches
				--mActiveMatches;
				
				// Finish Game
				Log.d(TAG, "Finishing game with data (active matches = " + mActiveMatches + ")=" + finalData);	

				// The match id and byte array are captured in locals before the call.
				Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), matchId, matchData, results).a(new ResultCallback()
				{
					@Override
					public void onResult(Result result)
					{	
						mSubmittingMatch = false;
						if (result.b().f() == 0)
						{					    	
							// The current match is replaced with the one returned by the server,
							// so the next getMatch reads the finished state.
							mCurrentMatch = ((com.google.android.gms.games.multiplayer.turnbased.m) result).c();
							Log.d(TAG, "Successfully finished match");	
						}
						else
						{	
							// If we failed, increase active matches
							++mActiveMatches;
							
							Log.e(TAG, "Error submitting turn: " + result.b().f());								    		
						}
					}
				});
			}
		}
	}
	
	/**
	 * Passes the turn to the first participant whose id differs from the "turn" field, then stores
	 * and submits the state. When no such participant exists, the turn is marked "matching" and
	 * nextParticipant stays null, which leaves the next player to automatch.
	 */
	private void submitTurn(TurnBasedMatch match, StringParams params)
	{
		if (!isAuthenticated())
		{
			return;
		}
			
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else if (match == null || params == null)
	    {
	    	Log.e(TAG, "Failed to submit turn, no current match");
	    }
		else
		{
			// Update Turn to next participant			
			// Who is opponent?
			String currentTurn = params.get("turn");
			// Example: participants [A, B] with turn "A" pass to B, and with turn "B" pass to A. A
			// lone participant A whose turn is "A" finds no one, so turn becomes "matching".
			ArrayList<String> participants = match.v();
			
			// Select next participant who is not my turn
			String nextParticipant = null;
			for(int i = 0; i < participants.size(); ++i)
			{
				String candidate = participants.get(i);
				// If "turn" is missing, currentTurn may be null. equals(null) is then false for every
				// candidate, so the first participant is chosen.
				if (!candidate.equals(currentTurn))
				{					
					nextParticipant = candidate;
					break;
				}					
			}
			
			// If nothing found, its a match request
			String turn = nextParticipant == null ? "matching" : nextParticipant;
			// The stored turn holds either the next participant id or "matching"; setupMatch later
			// replaces "matching" once a new player's turn arrives.
			params.setOrAdd("turn", turn);		
			
			// Increment update
			params.setOrAdd("update", incrementUpdateCount(params));
			
			// Increment timestamp
			params.setOrAdd("timestamp", String.valueOf(incrementTimestamp(params)));	
			
			// Set the checksum
			params.applyChecksum();
			
			// Final data
			String finalData = params.encode();
			
			// Update local data 
			synchronized (mDataCache)
			{
				mDataCache.put(match.c(), finalData);
			}	
			
			byte[] matchData = finalData.getBytes(Charset.forName("UTF-8"));	
			String matchId = match.c();
			
			// Decrement active matches
			--mActiveMatches;
			
			// Submit Turn
			Log.d(TAG, "Submitting turn data (active matches = " + mActiveMatches + ")=" + finalData);	
			mSubmittingMatch  = true;
			// A null nextParticipant is passed as it stands, leaving the choice of next player to
			// automatching.
			Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), matchId, matchData, nextParticipant).a(new ResultCallback()
			{
				@Override
				public void onResult(Result result)
				{	
					mSubmittingMatch = false;
					if (result.b().f() == 0)
					{						    		
						mCurrentMatch = ((com.google.android.gms.games.multiplayer.turnbased.m) result).c();
						Log.d(TAG, "Successfully submitted turn");	
					}
					else
					{	
						// If we failed, increase active matches
						++mActiveMatches;
						
						Log.e(TAG, "Error submitting turn: " + result.b().f());
					}
				}
			});
		}
	}
	
	/**
	 * Returns the current match's text after reconciling the cached copy with the server bytes and
	 * passing the result through setupMatch. It returns "" when unauthenticated or when no current
	 * match exists.
	 */
	public String getMatch()
	{
		String result = "";
		
		if (!isAuthenticated())
		{
			Log.e(TAG, "Not authenticated for getMatch");
			return result;
		}
			
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Google Helper is not configured, did you call setup?");	
	    }
	    else if (mCurrentMatch == null)
	    {
	    	Log.e(TAG, "No match found for getMatch");
	    }
		else
		{
			String dataString = "";
			synchronized (mDataCache)
			{
				// The server data is read and compared inside the same lock that the writers use,
				// so a concurrent submit cannot interleave between the comparison and the put.
				byte [] matchData = mCurrentMatch.n();
				if (matchData != null)
				{
					String serverData = new String(matchData, Charset.forName("UTF-8"));												
					if (mDataCache.containsKey(mCurrentMatch.c()))
					{
						// Example: local update 5 and server update 4 keep the local text, which
						// is a submit not yet seen on the server; server 5 against local 5
						// replaces the local text, because ties favour the server.
						if (isServerDataNewer(serverData, (String) mDataCache.get(mCurrentMatch.c())))
						{		
							Log.d(TAG, "Server has newer data, updating local cache.");
							mDataCache.put(mCurrentMatch.c(), serverData);
						}
					}
					else
					{
						Log.d(TAG, "Added server data to local cache");
						mDataCache.put(mCurrentMatch.c(), serverData);
					}
				}
				
				// Set to cache
				if (mDataCache.containsKey(mCurrentMatch.c()))
				{
					dataString = (String) mDataCache.get(mCurrentMatch.c());												
				}
			}
				
			// An empty dataString makes setupMatch create and cache fresh match data.
			result = setupMatch(mCurrentMatch, dataString);		
			if (result == null)
			{
				result = "";
			}
			Log.d(TAG, "getMatch with game data= " + result);	
		}	
		
		return result;	
	}
	
	/**
	 * Fills the identity and player fields into the match text and returns it encoded with a new
	 * checksum. Empty data is first replaced with new data from createNewMatchData. Player slots
	 * are numbered from 1 in participant order.
	 */
	private String setupMatch(TurnBasedMatch match, String data)
	{	
		// Create new or use old data
		String dataString = "";
		// Empty data means no copy exists in the cache or on the server, so new data is created
		// and cached.
		if (data == null || data.length() == 0)
		{
			Log.d(TAG, "Creating new match data");		
			dataString= createNewMatchData(match);
		}
		else
		{
			dataString = data;
		}
		
		// Set data fields
		StringParams params = new StringParams(dataString);
		
		// Add basic fields
		params.setOrAdd("handle", "gplus");	
		// These three fields are rewritten on every call, so uid always belongs to the device that
		// reads the text.
		params.setOrAdd("uid", getMyParticipantId(match));
		params.setOrAdd("matchid", match.c());
	
		// Add participants	
	    ArrayList<String> participants = match.v();	    
	    // Each participant gets player.uid.N from the participant's k() value, player.pid.N from
	    // the player id or "" when there is no player, and player.name.N.
	    for(int i = 0; i < participants.size(); ++i)
	    {
	    	String participantId = participants.get(i);
	    	String name = "";
	    	String pid = "";
	    	Participant participant = match.a_(participantId);
	    	// Assumes a_(participantId) returns a participant for every id from v(). A null participant
	    	// would throw here.
	    	Player player = participant.l();
	    	if (player != null)
	    	{
	    		pid = player.b();
 
	    		// Fetch profile photo
	    		fetchProfilePicIfNeeded(player);
	    	}
	    	// A missing name becomes "Me" for the local participant, found by an id comparison
	    	// that ignores case, and "Friend" for anyone else.
	    	name = participant.f();
	    	if (!StringUtils.isValid(name))
	    	{
	    		String myId = getMyParticipantId(match);
	    		if (myId.equalsIgnoreCase(participantId))
	    		{
	    			name = "Me";
	    		}
	    		else	
		    	{
	    			name = "Friend";
	    		}
	    	}
	    	// These writes overwrite earlier values, so renamed or newly joined participants show
	    	// up on the next read.
	    	params.setOrAdd("player.uid." + (i + 1), participant.k());
	    	params.setOrAdd("player.pid." + (i + 1), pid);
	    	params.setOrAdd("player.name." + (i + 1), name);

	    	// Update state
			String key = "player.state." + (i + 1);    	
			// An existing state such as "win" from finishMatch is kept; only missing states
			// default to "none".
			String state = params.get(key);
			if (state == null || state.length() <= 0)
			{
				state = "none";
			}
			params.setOrAdd(key, state);	    		    	
	    }
	    
	    match.f();
	    
	    // if we dont have 2 players,  we need to add a pid
	    if (participants.size() < 2)
	    {
	    	// Slot 2 gets the "matching" placeholder. With zero participants slot 1 is not written
	    	// at all and only slot 2 is added.
	    	params.setOrAdd("player.uid." + (2), "matching");
	    	params.setOrAdd("player.pid." + (2), "");
	    	params.setOrAdd("player.name." + (2), "");
	    	params.setOrAdd("player.state." + (2), "none");
	    }
	    
		// Skipped while a submit or finish is outstanding. Otherwise a turn that is empty or
		// "matching" becomes this player's uid when the server reports it is my turn. Example:
		// after the creator submits with no opponent the turn is "matching", and the automatched
		// player who receives the turn sees their own uid there.
		if (!mSubmittingMatch)
		{
			String currentTurn = params.get("turn");
			// If the text has no "turn" field at all, get returns whatever StringParams gives for
			// a missing key, and length is called on that value.
			if (currentTurn.length() <= 0 || currentTurn.equals("matching"))
			{
				if (match.g() == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN)
				{
		    		params.setOrAdd("turn", params.get("uid"));
				}
			}
		}	    		

		// Set the checksum
		params.applyChecksum();	
		
		// Return data as string
		return params.encode();
	}
	
	/**
	 * Returns "" for ids never cached; only refreshScores fills mUsers.
	 */
	private String getDisplayName(String uid)
	{
		String result = "";
		
		if (mUsers == null)
		{
			return result;
		}
		
		// The map holds plain strings put by refreshScores, so the cast holds.
		result = (String) mUsers.get(uid);
		if (result == null)
		{
			result = "";
		}
		
		return result;
	}
	
	/**
	 * Opens a share screen with the message, the link and a "PLAY" action, under RC_SELECT_OTHER.
	 * It requires an activity, a helper and a client that passes the same check canSendMessage
	 * uses; otherwise it logs and returns.
	 */
	public void sendMessage(String uid, String title, String description, String message, String url)
	{	
		if (mActivityContext == null)
		{
			Log.e(TAG, "Unable to send message, activity context is null. Did you call setup?");
			return;
		}
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	Log.e(TAG, "Unable to send message, GoogleHelper is not configured. Did you call setup?");
	     	return;	
	    }
	    
	    if (! mGoogleHelper.getApiClient().e())
	    {
	    	Log.d(TAG, "Unable to send message, Plus client is not connected.");
	    	return;
	    }
	    
		Log.d(TAG, "Sending message with uid: " + uid + " name: " + title + " caption: " + description + " description: " + message + " url: " + url);
		Uri uri = Uri.parse(url);
		// Without storeUrl, the message URL also serves as the "PLAY" action target.
		Uri storeUri = storeUrl != null ? Uri.parse(storeUrl) : uri;
		
		j builder = new j(mActivityContext);
		builder.a("PLAY", storeUri, null);
		builder.a((CharSequence) message);
		builder.a(uri);
		builder.a("text/plain");
		
		// Check if not addressing yourself
		a_2 currentPerson = Plus.PeopleApi.a(mGoogleHelper.getApiClient());
		// A recipient is added only when uid differs, ignoring case, from the id read from the
		// current person and a cached display name exists; otherwise the share goes out with no
		// recipients.
		String myid = currentPerson.g();
		if (myid.equalsIgnoreCase(uid) == false)
		{
			// Make sure we have a name
			String name = getDisplayName(uid);
			// getDisplayName never returns null, so the empty-name check decides alone.
			if (name != null && name.length() > 0)
			{
				// Build the people list to invite
				ArrayList ids = new ArrayList();
				ids.add(PlusShare.a(uid, name));				
				
				// Add recipients
				builder.a(currentPerson, ids);
			}
		}
		
		// Start the intent
		Intent shareIntent = builder.a();
		// Launched with RC_SELECT_OTHER so that handleOnActivityResult consumes its result,
		// including a 10001 sign-out.
		mActivityContext.startActivityForResult(shareIntent, RC_SELECT_OTHER);
		
		// Log to GA
		CoreActivity.sendGAEvent("social", "gplus", "sendMessage");
	}
	
	/**
	 * Same client check sendMessage requires; false without an activity or helper.
	 */
	public boolean canSendMessage()
	{
		boolean result = false;
		if (mActivityContext == null)
		{
			return result;
		}
		
	    // Check Helper
	    if (mGoogleHelper == null)
	    {
	     	return result;	
	    }
	    else
	    {	    	
			result = mGoogleHelper.getApiClient().e();
	    }
		return result;
	}
	
	/**
	 * Returns the text last cached by refreshScores for this name, or "" when no refresh for it
	 * has succeeded yet.
	 */
	public String getScores(String leaderboardName)
	{
		Log.d(TAG, "Getting scores for leaderboard: " + leaderboardName);
		
		String result = (String) mScores.get(leaderboardName);
		if (result == null)
		{
			Log.w(TAG, "Scores not found for leaderboard " + leaderboardName);
			result = "";
		}
		else
		{
			Log.d(TAG, "Retrieved scores for loaderboard: " + leaderboardName + " data: " + result);
		}
		return result;
	}
	
	/**
	 * Downloads the player's photo only when the large file or the thumbnail is missing from the
	 * cache. Both files come from one request via the downloader, which dispatches
	 * "GameServices::notificationPhoto".
	 */
	public void fetchProfilePicIfNeeded(Player player)
	{
	    if (mActivityContext == null)
	    {
	     	Log.e(TAG, "GPlus: unable to fetch user's photo, activitycontext is null. Are you calling setup?");	     	
	    }
	    else if (player == null)
	    {
	    	Log.e(TAG, "GPlus: unable to fetch user's photo. player is null.");	
	    }
		else
		{							
			final String id = player.b();
			if (id == null)
			{
		    	Log.e(TAG, "GPlus: unable to fetch user's photo, user id is null.");						
			}
			else 
			{
				// Fetch the photo
				final String fileName = getScorePhotoPath(id);
				final String smallFileName = getScoreThumbnailPath(id);
				
	         	File photoFile = new File(fileName);  
	        	File thumbnailFile = new File(smallFileName);  
	        	// Both files must exist to skip the request; missing either one triggers a
	        	// download that writes both.
	        	if (!photoFile.exists() || !thumbnailFile.exists())
	        	{
				    Plus.PeopleApi.a(mGoogleHelper.getApiClient(), id)
				         .a(
				             new ResultCallback<d>() {
				                 @Override
				                 public void onResult(d result) {
			                    	 k collection = result.c();			 		
			                    	 if (collection == null)
			                    	 {
			                    		 Log.d(TAG, "GPlus: Failed to find person for id = " + id);
			                    	 }
			                    	 else
			                    	 {	                    	      	                    	 			                  
			                    		 // Extract image url
					                     for (int i = 0; i < collection.b(); i++)
					                     {
					                    	 a_2 person = collection.b(i);					                    	 
					                         // Only persons passing both checks on the result
					                         // yield a URL; others are skipped silently.
					                         if (person.i() && person.h().g()) 
					                         {
				                        		String url = person.h().f();
				                        		
				                        		// Strip the size param from the avatar URL
				    					    	int pos = url.indexOf("?sz=");		
				    					    	// Example: ".../photo.jpg?sz=50" becomes
				    					    	// ".../photo.jpg" and then ".../photo.jpg?sz=512"
				    					    	// with the default photoSize.
				    					    	if (pos >= 0)
				    					    	{
				    					    		url = url.substring(0,  pos);
				    					    	}
				    					    	    	
				    							Log.d(TAG, "GPlus: Fetching photo for user: " + id);	 
				    							    										    	
				    					    	// Fetch photo
				    					    	if (downloader == null)
				    					    	{
				    					    		// Created on first use and reused for later photos;
				    					    		// isUpdated reads its download flag.
				    					    		downloader = new Downloader(mActivityContext);
				    					    		downloader.autoCleanup = true;
				    					    	}
				    					    	// The size is appended after stripping, so the URL
				    					    	// carries exactly one sz parameter.
				    					    	url += "?sz=" + photoSize;
				    					    	downloader.requestImage(url, fileName, smallFileName, thumbnailSize, "GameServices::notificationPhoto");   
					                         }
					                     }
				                    	 // Called after the loop, so every person in the
				                    	 // collection is read before it.
				                    	 collection.c();
			                    	 }
		                    	 }		                    	 
				             });
	        	}
			}
		}
	}
	
	/**
	 * Creates the first text for a match: handle, mode 0, a random seed, match id, protocol
	 * version, uid, gameState "none" and the first turn given to the creator, then the update
	 * count, timestamp and checksum. The text is cached at once.
	 */
	private String createNewMatchData(TurnBasedMatch match)
	{
		// Create the initial data
		Random rand = new Random();		
		StringParams params = new StringParams();
		params.add("handle", "gplus");
		params.add("mode", 0);
		// nextInt(Integer.MAX_VALUE) yields a value from 0 to Integer.MAX_VALUE - 1, never
		// negative.
		params.add("seed", rand.nextInt(Integer.MAX_VALUE));
		params.add("matchid", match.c()); 
		params.add("p", PROTOCOL_VERSION); 
		params.add("uid", getMyParticipantId(match));
		// The update count below starts at 0 because no "update" field exists yet.
		params.add("gameState", "none");

		// Set first turn to the creator
		params.add("turn", getMyParticipantId(match));
		
		// incrementUpdate
		params.setOrAdd("update", incrementUpdateCount(params));	
					
		// Increment timestamp
		params.setOrAdd("timestamp", String.valueOf(incrementTimestamp(params)));	
		
		// Set the checksum
		params.applyChecksum();
		
		// Final data
		String finalData = params.encode();
		
		// Update local data 
		synchronized (mDataCache)
		{
			// Cached under the same lock as every other writer, so getMatch sees the new data even
			// before any turn is sent.
			mDataCache.put(match.c(), finalData);
		}	
		
		return finalData;			
	}
	
	/**
	 * Decides whether the server copy should replace the cached copy, defaulting to true. Update
	 * counts are compared when both texts have one; otherwise timestamps are compared, with a
	 * missing timestamp counting as 0. Only a strictly older server value returns false.
	 */
	private boolean isServerDataNewer(String serverData, String localData)
	{
		boolean result = true;
		
		// Quickly parse the value string
		StringParams server = new StringParams(serverData);
		StringParams local = new StringParams(localData);

		// Check values
		String localUpdate = local.get("update");
		String serverUpdate = server.get("update");
		
		// A missing count on either side switches both copies to the timestamp comparison.
		if ((localUpdate == null || localUpdate.length() <= 0) ||
				(serverUpdate == null || serverUpdate.length() <= 0))
		{				
			// Check Timestamp
			String localTimestamp = local.get("timestamp");
			String serverTimestamp = server.get("timestamp");
	
			long localTime = 0;
			// Example: server without a timestamp (0) against local 1500 gives false and keeps the
			// local copy.
			if (localTimestamp != null && localTimestamp.length() > 0)
			{
				localTime = Long.parseLong(localTimestamp);
			}
	
			long serverTime = 0;
			if (serverTimestamp != null && serverTimestamp.length() > 0)
			{
				serverTime = Long.parseLong(serverTimestamp);
			}
			
			Log.d(TAG, "Server timestmap = " + serverTime + " local timestamp = " + localTime );			
			// Equal timestamps keep the result true, so the server wins ties here too.
			if (serverTime < localTime)
			{
				result = false;
			}
		}
		else
		{
			// Parse and compare update counts
			int localCount = Integer.parseInt(localUpdate);
			int serverCount = Integer.parseInt(serverUpdate);
			
			Log.d(TAG, "Server update = " + serverCount + " local update = " + localCount );	
			// Example: server 2 against local 3 returns false; server 3 against local 3 returns
			// true.
			if (serverCount < localCount)
			{
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * A newer invitation replaces any earlier unhandled one; only the latest is kept for
	 * setupNotificationMatch.
	 */
	@Override
	public void onInvitationReceived(Invitation invitation)
	{
		// Save Invitation
		Log.d(TAG, "onInvitationReceived: " + invitation.e());
		// Stored unconditionally, so haveTurnNotification reports it even before a later refresh
		// finishes.
		mNotificationInvite = invitation;
		
		refreshActiveMatchCount();
	}

	@Override
	public void onInvitationRemoved(String invitationId)
	{
		Log.d(TAG, "onInvitationRemoved: " + invitationId);
		refreshActiveMatchCount();
	}

	/**
	 * Only matches on my turn or in the invited state become the pending notification; any other
	 * update just refreshes the counts.
	 */
	@Override
	public void onTurnBasedMatchReceived(TurnBasedMatch match)
	{		
		Log.d(TAG, "onTurnBasedMatchReceived: " + match.c());
		
		// Save if turn or invite
		int turn = match.g();
		// An accepted match waiting on the opponent does not overwrite an earlier pending match.
		if (turn == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN || turn == TurnBasedMatch.MATCH_TURN_STATUS_INVITED)
		{
			mNotificationMatch = match;
		}
		
		refreshActiveMatchCount();
	}

	/**
	 * Removal only refreshes the counts; a pending notification for that match stays until
	 * cleared.
	 */
	@Override
	public void onTurnBasedMatchRemoved(String matchId)
	{
		Log.d(TAG, "onTurnBasedMatchRemoved: " + matchId);
		refreshActiveMatchCount();
	}
	
    /**
     * Caches the activity, builds a GoogleGameHelper with both the Plus and Games clients and
     * installs the sign-in listener. It must run before any method that checks mGoogleHelper.
     */
    public void setup(Activity activity)
    {
    	// Cache
		mActivityContext = activity;
		
    	// Helper
		mGoogleHelper = new GoogleGameHelper(activity, GameHelper.CLIENT_PLUS | GameHelper.CLIENT_GAMES);
		// The listener owns the sign-in result handling: success registers this object for events,
		// applies any pending notification and restores the saved flag, while failure clears busy
		// and the flag; each shows a toast and dispatches an event.
		mGoogleHelper.setup(new GameHelper.GameHelperListener()
		{ 
			@Override
			public void onSignInSucceeded()
			{
				// We have logged in binding view to provider
				mBusy = false;
				// This object implements both listener interfaces and is handed to
				// Games.Invitations and Games.TurnBasedMultiplayer again after each successful
				// sign-in.
				Games.Invitations.a(mGoogleHelper.getApiClient(), GPlusHelper.this);
				Games.TurnBasedMultiplayer.a(mGoogleHelper.getApiClient(), GPlusHelper.this);
				
				// Check if this is a login event from notification
				if (mNotificationMatch != null || mNotificationInvite != null)
				{					
					// A notification stored before sign-in is handled now, because accepting an
					// invitation goes through the API client.
					setupNotificationMatch();
				}
				
				// The flag is written before the count refresh, because refreshActiveMatchCount
				// starts with isAuthenticated, which reads it.
				setLoggedIn(true);
				
				// Refresh match count
				refreshActiveMatchCount();
				mActivityContext.runOnUiThread(new Runnable() {
				   @Override
				   public void run() {
			        	// Posted with runOnUiThread so the toast is created on the UI thread
			        	// whatever thread runs this callback.
			        	Toast.makeText(mActivityContext, "You are signed in.", Toast.LENGTH_LONG).show();
				   }
				 });	
				
				// Success
				CoreActivity.dispatchCustomEvent("GameServices::loginSuccess");
			}

			@Override
			public void onSignInFailed()
			{
				// Sign in failed
				mBusy = false;
				// Clearing the flag stops later non-interactive logins from reconnecting until an
				// interactive login succeeds.
				setLoggedIn(false);
				
				mActivityContext.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						Toast.makeText(mActivityContext, "You are signed out.", Toast.LENGTH_LONG).show();
					}
				});
				
				// Failed
				CoreActivity.dispatchCustomEvent("GameServices::loginFailed");
			}
		});
		// Connect-on-start is switched off here and again in handleOnStart; sign-in starts through
		// login.
		mGoogleHelper.setConnectOnStart( false );
		mGoogleHelper.enableDebugLog( true );		
    }

}
