/*
 * Wraps Google Play Games sign-in, leaderboards, achievements and turn-based multiplayer for one
 * Activity. init stores the activity and listener and builds the sign-in client. signIn then signs
 * in silently or through an intent whose result returns to onActivityResult. Either path ends in
 * finishSignIn, which builds the per-account clients, registers the match and invitation
 * callbacks, reads the activation hint and loads the player; isSignedIn gates the other operations
 * on that player. UI operations fetch an intent and launch it with a request code, and
 * onActivityResult dispatches on that code, for example to create a match from the opponent picker
 * or adopt a match from the inbox. Task listeners and callbacks update shared fields (_busy,
 * _submittingMatch, _activeMatchCount, the active and notification match, the invite), and
 * failures go through handleException, which may retry sign-in, sign out or show a single error
 * dialog.
 */
package com.zenvira.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.data.EntityBuffer;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * signIn and every method that launches an intent use the activity and sign-in client that init
 * sets, so init has to run first; the remaining state is filled in by finishSignIn and the Task
 * listeners.
 */
public class GoogleGameHelper2 {

    private static final String TAG = "GoogleGameHelper2";

    // Player
    private int _playerSignInAttempts = 0;

    // Turn Based
    private int _activeMatchCount = 0;
    /**
     * True from the moment finishMatch, cancelMatch or submitTurn sends its request until that
     * task succeeds, fails or is canceled; callers read it through isSubmittingMatch.
     */
    private boolean _submittingMatch = false;

    // Context
    private AlertDialog _errorDialog = null;
    /**
     * Launches each Games intent with startActivityForResult and owns the error dialogs; the
     * results are processed only when the activity passes them to onActivityResult.
     */
    private Activity _activityContext;
    /**
     * Set by interactive sign-in, leaderboard score loads and submits, and achievement unlocks,
     * and cleared in their outcome listeners and by any non-OK activity result; silent sign-in
     * does not touch it.
     */
    private boolean _busy = false;

    // Clients
    private GamesClient _gamesClient;
    /**
     * Built once in init with the default games sign-in options and not cleared by signOut, so
     * signIn can run again afterwards.
     */
    private GoogleSignInClient _signInClient;
    /**
     * This client and the ones below are rebuilt in finishSignIn for each signed-in account.
     */
    private PlayersClient _playerClient;
    private LeaderboardsClient _leaderboardClient;
    private AchievementsClient _achievementClient;
    /**
     * Carries _multiplayerUpdateCallback, which finishSignIn registers and signOut and
     * onActivityStop unregister.
     */
    private TurnBasedMultiplayerClient _turnMultiplayerClient;
    private InvitationsClient _invitesClient;

    // References
    private GoogleSignInAccount _account;
    /**
     * Set from getCurrentPlayer in finishSignIn and cleared by signOut; as the last condition of
     * isSignedIn it decides whether the helper counts as signed in.
     */
    private Player _player;

    /**
     * The match being played. It is set by createMatch, acceptInvite, setActiveMatch, the inbox
     * result and a successful finish or turn, swapped for the server copy on
     * MatchOutOfDateApiException, and cleared before the inbox or opponent picker is shown.
     */
    private TurnBasedMatch _activeMatch;
    /**
     * Latest match that came in from an activation hint or from an update with MY_TURN or INVITED
     * turn status; it stays until clearNotificationMatch, signOut or the next hint overwrites it.
     */
    private TurnBasedMatch _notificationMatch;
    /**
     * Latest invitation from the activation hint or the invitation callback; removal callbacks
     * leave it set, and clearInvite and signOut clear it.
     */
    private Invitation _notificationInvite;

    /**
     * Receives the outcome of each sign-in attempt through notifySignInResult; a failed attempt
     * can report onSignInFailed more than once, because both completion and failure listeners
     * report.
     */
    public interface GameHelperListener2 {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    /**
     * May be null, in which case notifySignInResult drops the results.
     */
    private GameHelperListener2 _listener;

    // Constructor
    public GoogleGameHelper2() {

    }

    /**
     * Caches the last signed-in account, but isSignedIn stays false after init alone because
     * _player is set only once finishSignIn loads the player.
     */
    public void init(Activity context, GameHelperListener2 listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        _activityContext = context;
        _listener = listener;

        _signInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        _account = GoogleSignIn.getLastSignedInAccount(context);
    }

    public void onActivityStart() {

    }

    /**
     * Unregisters the same callback instances that finishSignIn registered; each client is null
     * before the first successful sign-in and after signOut, hence the checks.
     */
    public void onActivityStop() {
        if (_turnMultiplayerClient != null) {
            _turnMultiplayerClient.unregisterTurnBasedMatchUpdateCallback(_multiplayerUpdateCallback);
        }
        if (_invitesClient != null) {
            _invitesClient.unregisterInvitationCallback(_inviteCallback);
        }
    }

    /**
     * Returns "" when not signed in or when the player has no id; getMyMatchParticipantId looks up
     * the participant with this value.
     */
    public String getPlayerId() {
        String playerId = "";
        if (isSignedIn()) {
            playerId = _player.getPlayerId();
        }
        return playerId != null ? playerId : "";
    }

    /**
     * Example: when not signed in, or when the name is null or fails StringUtils.isValid, the
     * result is "Me".
     */
    public String getPlayerDisplayName() {
        String displayName = "";
        if (isSignedIn()) {
            displayName = _player.getDisplayName();
        }
        return ((displayName != null) && StringUtils.isValid(displayName)) ? displayName : "Me";
    }

    public Player getPlayer() {
        return _player;
    }

    /**
     * The account from init alone is not enough; _player must also be set, which happens only in
     * finishSignIn.
     */
    public boolean isSignedIn() {
        return (_account != null) && GoogleSignIn.hasPermissions(_account) && (_player != null);
    }

    public void signOut() {

        // Being signed in implies finishSignIn built the turn and invitation clients before
        // setting _player, so the dereferences below have their clients.
        if (!isSignedIn()) {
            return;
        }

        // Unregistered before the clients are nulled below so the callback objects stop receiving
        // this account's updates.
        _turnMultiplayerClient.unregisterTurnBasedMatchUpdateCallback(_multiplayerUpdateCallback);
        _invitesClient.unregisterInvitationCallback(_inviteCallback);

        // Clear invites and notifications
        clearInvite();
        // Clears the notification state so haveTurnNotification reports false after sign-out.
        clearNotificationMatch();
        clearActiveMatch();

        // Sign out and clear clients
        _signInClient.signOut();

        // _signInClient and _playerClient are kept; the next finishSignIn replaces the clients
        // anyway.
        _player = null;
        _account = null;
        _gamesClient = null;
        _turnMultiplayerClient = null;
        _achievementClient = null;
        _leaderboardClient = null;
        _invitesClient = null;
    }

    /**
     * Both paths end in finishSignIn: the silent one directly from its task, the interactive one
     * after onActivityResult receives request 1005 and turns the intent into a task.
     */
    public void signIn(boolean silent) {

        if (silent) {

            Task<GoogleSignInAccount> task = _signInClient.silentSignIn();

            // finishSignIn runs on success and failure alike; for a failed task it nulls _account
            // and reports failure, so together with the failure listener the listener hears
            // onSignInFailed twice.
            task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    finishSignIn(task);
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "Silent sign in failed: " + e.getMessage());
                    // With retrySignIn false, a status-4 ApiException signs out and reports
                    // failure instead of opening the interactive sign-in activity.
                    handleException(e, false);
                    notifySignInResult(false);
                }
            });

            task.addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.e(TAG, "Silent sign in failed: Canceled.");
                    notifySignInResult(false);
                }
            });

        } else {
            // Stays true until onActivityResult or finishSignIn clears it.
            _busy = true;

            Intent signInIntent = _signInClient.getSignInIntent();
            // 1005 is the request code onActivityResult matches for sign-in results.
            _activityContext.startActivityForResult(signInIntent, 1005);
        }

    }

    public boolean isBusy() {
        return _busy;
    }

    /* LEADERBOARD FUNCTIONS */

    public void showLeaderboard(String leaderboardId) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to show leaderboard: Not signed in.");
            return;
        }

        Task<Intent> task;

        // A null or empty id opens the list of all leaderboards; example: "" leads to
        // getAllLeaderboardsIntent.
        if ((leaderboardId != null) && (leaderboardId.length() != 0)) {
            task = _leaderboardClient.getLeaderboardIntent(leaderboardId);
        } else {
            task = _leaderboardClient.getAllLeaderboardsIntent();
        }

        if (task != null) {
            task.addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    Log.d(TAG, "Retrieved leaderboard intent successfully. Starting leaderboard.");
                    // 1003 matches none of onActivityResult's branches, so an OK result from this
                    // screen falls through to refreshActiveMatchCount and returns false.
                    _activityContext.startActivityForResult(intent, 1003);
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "Failed to retrieve leaderboard intent: " + e.getMessage());
                    handleException(e, true);
                }
            });

            task.addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.d(TAG, "Failed to retrieve leaderboard intent: Canceled.");
                }
            });
        }
    }

    /**
     * Returns the task so the caller can read the scores, or null when not signed in or when the
     * id fails StringUtils.isValid; the listeners added here only log, report errors and reset
     * _busy, and the arguments reach loadPlayerCenteredScores unchanged.
     */
    public Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> refreshLeaderboardScores(String leaderboardId, int timeSpan, int leaderboardCollection, int maxResults, boolean forceReload) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to get leaderboard scores: Not signed in.");
            return null;
        }

        if (!StringUtils.isValid(leaderboardId)) {
            Log.e(TAG, "Refresh leaderboard scores failed: Invalid leaderboard id (" + leaderboardId + ")");
            return null;
        }

        // Set only after both checks pass, so the early null returns leave _busy as it was; every
        // outcome listener below clears it.
        _busy = true;

        Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task;
        task = _leaderboardClient.loadPlayerCenteredScores(leaderboardId, timeSpan, leaderboardCollection, maxResults, forceReload);

        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> leaderboardScoresAnnotatedData) {
                Log.d(TAG, "Successfully loaded leaderboard scores.");
                _busy = false;
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to load leaderboard scores: " + e.getMessage());
                handleException(e, true);
                _busy = false;
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to load leaderboard scores: Canceled.");
                _busy = false;
            }
        });

        return task;
    }

    /**
     * Same contract as refreshLeaderboardScores: null on the two failed checks, otherwise the
     * submitScoreImmediate task with _busy held until it settles.
     */
    public Task<ScoreSubmissionData> submitLeaderboardScore(String leaderboardId, long score) {

        if (!isSignedIn()) {
            Log.e(TAG, "Submit score failed: Not signed in.");
            return null;
        }

        if (!StringUtils.isValid(leaderboardId)) {
            Log.e(TAG, "Submit score failed: Invalid leaderboard id (" + leaderboardId + ")");
            return null;
        }

        _busy = true;

        Task<ScoreSubmissionData> task;
        task = _leaderboardClient.submitScoreImmediate(leaderboardId, score);

        task.addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() {
            @Override
            public void onSuccess(ScoreSubmissionData scoreSubmissionData) {
                Log.d(TAG, "Submit score success.");
                _busy = false;
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Submit score failed: " + e.getMessage());
                handleException(e, true);
                _busy = false;
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Submit score failed: Canceled.");
                _busy = false;
            }
        });

        return task;
    }

    /* ACHIEVEMENT FUNCTIONS */

    public void showAchievements() {

        // 1002 is also unmatched in onActivityResult, so an OK result from the achievements screen
        // refreshes the match count there.
        if (!isSignedIn()) {
            Log.e(TAG, "Failed to show achievements: Not signed in.");
            return;
        }

        Task<Intent> task = _achievementClient.getAchievementsIntent();

        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                Log.d(TAG, "Retrieved achievement intent successfully. Starting achievements.");
                _activityContext.startActivityForResult(intent, 1002);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to retrieve achievement intent: " + e.getMessage());
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to retrieve achievement intent: Canceled.");
            }
        });
    }

    /**
     * Returns nothing, so callers learn the outcome only from _busy and from any dialog
     * handleException shows.
     */
    public void submitAchievement(final String id) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to submit achievement: Not signed in.");
            return;
        }

        _busy = true;

        Task<Void> task = _achievementClient.unlockImmediate(id);

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d(TAG, "Successfully unlocked achievement: " + id);
                _busy = false;
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to unlock achievement: " + e.getMessage());
                handleException(e, true);
                _busy = false;
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to unlock achievement: Canceled");
                _busy = false;
            }
        });
    }

    /* TURN BASED FUNCTIONS */

    // Public
    public Task<TurnBasedMatch> createMatch(TurnBasedMatchConfig config) {

        // Returns the createMatch task or null; on success the new match becomes _activeMatch,
        // which is how the opponent-picker result in onActivityResult starts a game.
        if (!isSignedIn()) {
            Log.e(TAG, "Failed to create match: Not signed in.");
            return null;
        }

        if (config == null) {
            Log.e(TAG, "Failed to create match: invalid config.");
            return null;
        }

        Task<TurnBasedMatch> task = _turnMultiplayerClient.createMatch(config);

        task.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
            @Override
            public void onSuccess(TurnBasedMatch turnBasedMatch) {
                Log.d(TAG, "Successfully created new turn based match.");
                _activeMatch = turnBasedMatch;

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to create new turn based match: " + e.getMessage());
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.e(TAG, "Failed to create new turn based match: Canceled.");
            }
        });

        return task;
    }

    public void showNewMatchSelect() {

        // Asks for exactly one opponent with automatch allowed; the picker's result arrives under
        // request 1000, where onActivityResult builds the match config.
        if (!isSignedIn()) {
            Log.e(TAG, "Failed to show player select: Not signed in.");
            return;
        }

        // Clear active match
        _activeMatch = null;

        // Show select opponents
        Task<Intent> task = _turnMultiplayerClient.getSelectOpponentsIntent(1, 1, true);

        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                Log.d(TAG, "Successfully retrieved intent for select opponents. Starting player select...");
                _activityContext.startActivityForResult(intent, 1000);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to show player select: " + e.getMessage());
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to show player select: Canceled.");
            }
        });
    }

    /**
     * Lets callers avoid sending a second finish, cancel or turn while one is still in flight.
     */
    public boolean isSubmittingMatch() {
        return _submittingMatch;
    }

    public void setActiveMatch(TurnBasedMatch match) {
        _activeMatch = match;
    }

    public TurnBasedMatch getActiveMatch() {
        return _activeMatch;
    };

    public TurnBasedMatch getNotificationMatch() {
        return _notificationMatch;
    }

    public Invitation getNotificationInvite() {
        return _notificationInvite;
    }

    /**
     * True if either an incoming match or an invitation is waiting, regardless of whether the
     * caller has already handled it.
     */
    public boolean haveTurnNotification() {
        return (_notificationMatch != null) || (_notificationInvite != null);
    }

    /**
     * Value from the last refresh, lowered immediately by finishMatch, cancelMatch and submitTurn
     * until their success paths refresh it.
     */
    public int getActiveMatchCount() {
        return _activeMatchCount;
    }

    /**
     * Counts matches where it is this player's turn plus pending invitations, as the server
     * reports them.
     */
    public void refreshActiveMatchCount() {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to refresh active match count: Not signed in.");
            return;
        }

        Task<AnnotatedData<LoadMatchesResponse>> task = _turnMultiplayerClient.loadMatchesByStatus(new int []{TurnBasedMatch.MATCH_TURN_STATUS_INVITED, TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN} );

        task.addOnSuccessListener(new OnSuccessListener<AnnotatedData<LoadMatchesResponse>>() {
            @Override
            public void onSuccess(AnnotatedData<LoadMatchesResponse> annotatedData) {
                LoadMatchesResponse response;
                // If the response is null the previous count is left unchanged.
                if ((response = annotatedData.get()) != null) {

                    EntityBuffer data;
                    int count = 0;

                    // Reset before summing so the value reflects this response alone; example: 2
                    // my-turn matches and 1 invitation give 3.
                    _activeMatchCount = 0;

                    if ((data = response.getMyTurnMatches()) != null) {
                        count = data.getCount();
                        _activeMatchCount += count;
                    }

                    if ((data = response.getInvitations()) != null) {
                        count = data.getCount();
                        _activeMatchCount += count;
                    }

                    Log.d(TAG, "Successfully refreshed active match count: " + _activeMatchCount);

                    // Do not forget to call release on the response
                    response.release();
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to refresh active match count: " + e.getMessage());
                // Failure and cancel zero the count rather than keeping the previous value.
                _activeMatchCount = 0;
                // False here means a status-4 error signs out instead of reopening sign-in.
                handleException(e, false);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to refresh active match count: Canceled.");
                _activeMatchCount = 0;
            }
        });
    }

    /**
     * On success the accepted match becomes active and the count is reloaded from the server.
     */
    public void acceptInvite(final String inviteId) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to accept invite: Not signed in.");
            return;
        }

        Task<TurnBasedMatch> task = _turnMultiplayerClient.acceptInvitation(inviteId);

        task.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
            @Override
            public void onSuccess(TurnBasedMatch match) {
                Log.d(TAG, "Successfully accepted invite: Starting match.");
                setActiveMatch(match);

                // Update match count
                refreshActiveMatchCount();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to accept invite: " + e.getMessage());
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to accept invite: Canceled.");
            }
        });
    }

    /**
     * match must be non-null because its id is read. Both matchData and matchResults are needed
     * for the full overload; if either is null, only the id is sent. Example: data present but
     * results null finishes without sending the data, which is how the inbox branch finishes a
     * completed match.
     */
    public void finishMatch(TurnBasedMatch match, byte [] matchData, List<ParticipantResult> matchResults) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to finish match: Not signed in.");
            return;
        }

        _submittingMatch = true;
        // Lowered now so getActiveMatchCount drops immediately; the success listener recomputes it
        // with refreshActiveMatchCount.
        _activeMatchCount--;

        Task<TurnBasedMatch> task;

        if ((matchData != null) && (matchResults != null)) {
            Log.d(TAG, "Finishing match with results.");
            task = _turnMultiplayerClient.finishMatch(match.getMatchId(), matchData, matchResults);
        } else {
            Log.d(TAG, "Finishing match with no results.");
            task = _turnMultiplayerClient.finishMatch(match.getMatchId());
        }

        task.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
            @Override
            public void onSuccess(TurnBasedMatch turnBasedMatch) {
                Log.d(TAG, "Successfully finished match with id: " + turnBasedMatch.getMatchId());
                _activeMatch = turnBasedMatch;
                _submittingMatch = false;
                refreshActiveMatchCount();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to finish match: " + e.getMessage());
                _submittingMatch = false;
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to finish match: Canceled.");
                _submittingMatch = false;
            }
        });
    }

    /**
     * match is final so the success listener can log its id; the task's String result is not used.
     */
    public void cancelMatch(final TurnBasedMatch match) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to cancel match: Not signed in.");
            return;
        }

        _submittingMatch = true;
        _activeMatchCount--;

        Task<String> task = _turnMultiplayerClient.cancelMatch(match.getMatchId());

        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String string) {
                Log.d(TAG, "Successfully canceled match with id: " + match.getMatchId());
                _submittingMatch = false;
                refreshActiveMatchCount();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to cancel match: " + e.getMessage());
                _submittingMatch = false;
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to cancel match: Canceled.");
                _submittingMatch = false;
            }
        });
    }

    /**
     * Clears the active match, then opens the inbox under request 1001, whose result sets the
     * selected match in onActivityResult.
     */
    public void showFindMatch() {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to show find match: Not signed in.");
            return;
        }

        // Clear active match
        _activeMatch = null;

        Task<Intent> task = _turnMultiplayerClient.getInboxIntent();

        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                Log.d(TAG, "Successfully got inbox intent: Starting inbox...");
                _activityContext.startActivityForResult(intent, 1001);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to get inbox intent: " + e.getMessage());
                handleException(e, true);
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.e(TAG, "Failed to get inbox intent: Canceled.");
            }
        });
    }

    /**
     * Returns "" when not signed in or when match is null; otherwise looks up this player's
     * participant id in the match by player id.
     */
    public String getMyMatchParticipantId(TurnBasedMatch match) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to retrieve participant id: Not signed in.");
            return "";
        }

        if (match == null) {
            Log.e(TAG, "Failed to retrieve participant id: invalid match.");
            return "";
        }

        return match.getParticipantId(getPlayerId());
    }

    /**
     * pendingParticipantId is passed unchanged to takeTurn as the participant who moves next; only
     * the match id and data are checked.
     */
    public void submitTurn(String matchId, byte [] matchData, String pendingParticipantId) {

        if (!isSignedIn()) {
            Log.e(TAG, "Failed to submit turn: Not signed in.");
            return;
        }

        if ((matchId == null) || (matchId.length() == 0)) {
            Log.e(TAG, "Failed to submit turn: invalid match id.");
            return;
        }

        if (matchData == null) {
            Log.e(TAG, "Failed to submit turn: invalid match data.");
            return;
        }

        // Same immediate count decrement as finishMatch, corrected by the refresh on success.
        _submittingMatch = true;
        _activeMatchCount--;

        Task<TurnBasedMatch> task = _turnMultiplayerClient.takeTurn(matchId, matchData, pendingParticipantId);

        task.addOnSuccessListener(new OnSuccessListener<TurnBasedMatch>() {
            @Override
            public void onSuccess(TurnBasedMatch turnBasedMatch) {
                Log.d(TAG, "Submit turn success!");
                _activeMatch = turnBasedMatch;
                _submittingMatch = false;
                refreshActiveMatchCount();
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "Failed to submit turn: " + e.getMessage());
                handleException(e, true);
                _submittingMatch = false;
            }
        });

        task.addOnCanceledListener(new OnCanceledListener() {
            @Override
            public void onCanceled() {
                Log.d(TAG, "Failed to submit turn: Canceled.");
                _submittingMatch = false;
            }
        });
    }

    // Activity Result
    public boolean onActivityResult(int request, int response, Intent data) {

        // Returns true from each handled branch and from every non-OK result; false only for an OK
        // result with a request code other than 1005, 1001 or 1000, after refreshing the match
        // count.
        if (response == Activity.RESULT_OK) {

            // RESULT_OK

            if (request == 1005) {

                // Completion goes to finishSignIn as with silent sign-in; failure also clears
                // _busy and, through handleException(e, true), may retry sign-in.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                task.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        finishSignIn(task);
                    }
                });

                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "Sign in failed: " + e.getMessage());
                        _busy = false;
                        notifySignInResult(false);
                        handleException(e, true);
                    }
                });

                task.addOnCanceledListener(new OnCanceledListener() {
                    @Override
                    public void onCanceled() {
                        Log.e(TAG, "Sign in failed: Canceled.");
                        _busy = false;
                        notifySignInResult(false);
                    }
                });

                return true;
            }
            else if (request == 1001) {

                // Clear active match and try to grab selected match
                _activeMatch = data.getParcelableExtra("turn_based_match");

                // The inbox result replaces _activeMatch; without the "turn_based_match" extra it
                // becomes null.
                if (_activeMatch == null) {
                    Log.e(TAG, "Failed to retrieve the selected match!");
                }
                else {
                    Log.d(TAG, "Selected match with id: " + _activeMatch.getMatchId());
                    // Immediately finish a completed match that still waits on this player
                    int status = _activeMatch.getStatus();
                    int turnStatus = _activeMatch.getTurnStatus();

                    // Example: status COMPLETE with turn status MY_TURN calls finishMatch with
                    // nulls, so only the match id is sent; a complete match in any other turn
                    // status is left as is.
                    if (status == TurnBasedMatch.MATCH_STATUS_COMPLETE) {
                        if (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) {
                            finishMatch(_activeMatch, null, null);
                        }
                    }

                }

                return true;
            }
            else if (request == 1000) {
                // Select the players
                ArrayList<String> invited = data.getStringArrayListExtra("players");
                // Example: min 1 and max 1 build criteria for one automatch player with exclusive
                // mask 0; min 0 leaves the criteria null, so only the invited players are used.
                int minAutoMatch = data.getIntExtra("min_automatch_players", 0);
                int maxAutoMatch = data.getIntExtra("max_automatch_players", 0);
                Bundle autoMatchCriteria = null;

                // Get criteria bundle
                if (minAutoMatch > 0) {
                    autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatch, maxAutoMatch, 0);
                }

                // Create match
                TurnBasedMatchConfig.Builder configBuilder = TurnBasedMatchConfig.builder();
                configBuilder.addInvitedPlayers(invited);
                configBuilder.setAutoMatchCriteria(autoMatchCriteria);
                // The match becomes active only when this task succeeds; the returned task is not
                // kept here.
                createMatch(configBuilder.build());
                return true;
            }

        }
        else {
            // Any result other than RESULT_OK

            if (response == 10001) {
                // Force sign out and sign in again
                Log.d(TAG, "Forcing sign out and reconnecting play games services because result code is RECONNECT_REQUIRED.");
                // signOut acts only when signed in, while signIn(false) opens the sign-in activity
                // in either case.
                signOut();
                signIn(false);
                return true;
            }
            else {
                Log.d(TAG, "User canceled activity with request code: " + request);
                // Any other non-OK result clears _busy, which ends a pending interactive sign-in
                // when the user backs out of it.
                _busy = false;
                return true;
            }

        }

        // Refresh active match count
        refreshActiveMatchCount();

        return false;
    }

    /* INTERNALS */
    public void clearActiveMatch() {
        _activeMatch = null;
    }

    public void clearNotificationMatch() {
        _notificationMatch = null;
    }

    public void clearInvite() {
        _notificationInvite = null;
    }

    // Private
    private void checkActivationHint() {

        // Does nothing until finishSignIn has created _gamesClient.
        if (_gamesClient != null) {
            Task<Bundle> task = _gamesClient.getActivationHint();

            task.addOnSuccessListener(new OnSuccessListener<Bundle>() {
                @Override
                public void onSuccess(Bundle bundle) {

                    // Each non-null hint overwrites both notification fields; Bundle.getParcelable
                    // yields null for an absent key, so a hint with only an invitation clears
                    // _notificationMatch.
                    if (bundle != null) {
                        Log.d(TAG, "Read activation hint success. Checking for match or invite.");

                        // Check for invitations
                        _notificationInvite = bundle.getParcelable("invitation");

                        // Process turn based notification
                        _notificationMatch = bundle.getParcelable("turn_based_match");

                    }
                    else {
                        Log.d(TAG, "Retrieved activation hint, but no hints provided.");
                    }
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "Failed to read activation hint: " + e.getMessage());
                }
            });
        }
    }

    /**
     * The order matters: the clients are built first because registration, the activation hint and
     * the player load all use them; isSignedIn turns true on a first sign-in only when the player
     * load completes.
     */
    private void finishSignIn(Task<GoogleSignInAccount> task) {
        // getResult is read only for a successful task; any failed or canceled task leaves
        // _account null and takes the failure branch.
        _account = task.isSuccessful() ? task.getResult() : null;

        if (_account != null) {
            Log.d(TAG, "Sign in successful. Retrieving player information...");

            // Grab the clients
            _gamesClient = Games.getGamesClient(_activityContext, _account);
            _playerClient = Games.getPlayersClient(_activityContext, _account);
            _leaderboardClient = Games.getLeaderboardsClient(_activityContext, _account);
            _achievementClient = Games.getAchievementsClient(_activityContext, _account);
            _turnMultiplayerClient = Games.getTurnBasedMultiplayerClient(_activityContext, _account);
            _invitesClient = Games.getInvitationsClient(_activityContext, _account);

            // Register callbacks
            _turnMultiplayerClient.registerTurnBasedMatchUpdateCallback(_multiplayerUpdateCallback);
            // Registered once per sign-in; signOut and onActivityStop remove them.
            _invitesClient.registerInvitationCallback(_inviteCallback);

            // Check for activation
            checkActivationHint();

            // Get player info
            Task<Player> playerTask = _playerClient.getCurrentPlayer();

            playerTask.addOnCompleteListener(new OnCompleteListener<Player>() {
                @Override
                public void onComplete(Task<Player> task) {

                    // Resets _busy whether or not a player came back, and the retry counter only
                    // when one did. On failure the failure or cancel listener also fires, so the
                    // listener may get onSignInFailed twice.
                    _player = task.isSuccessful() ? task.getResult() : null;

                    if (_player != null) {
                        Log.d(TAG, "Successfully retrieved player information.");
                        notifySignInResult(true);
                    } else {
                        Log.d(TAG, "Failed to retrieve player information: null.");
                        notifySignInResult(false);
                    }

                    _busy = false;
                    if (_player != null) _playerSignInAttempts = 0;

                }
            });

            // Runs alongside the completion listener on a failed load, so failure is reported from
            // both and handleException may retry sign-in.
            playerTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e(TAG, "Failed to retrieve player info: " + e.getMessage());
                    _busy = false;
                    notifySignInResult(false);
                    handleException(e, true);
                }
            });

            playerTask.addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    Log.e(TAG, "Failed to retrieve player info: Cancelled.");
                    _busy = false;
                    notifySignInResult(false);
                }
            });

        } else {
            // Clear busy state
            Log.d(TAG, "Sign in failed.");
            // Clears the busy state set by interactive sign-in and reports failure to the
            // listener.
            _busy = false;
            notifySignInResult(false);
        }
    }

    /**
     * Maps the boolean to the two listener callbacks; nothing happens with no listener.
     */
    private void notifySignInResult(boolean result) {
        if (_listener != null) {
            if (result) {
                _listener.onSignInSucceeded();
            } else {
                _listener.onSignInFailed();
            }
        }
    }

    /**
     * retrySignIn decides whether a status-4 error reopens sign-in or signs out; other errors end
     * in a dialog.
     */
    private void handleException(final Exception e, boolean retrySignIn) {
        if (e == null) return;

        int statusCode = 0;

        // Check for special case
        if (e instanceof TurnBasedMultiplayerClient.MatchOutOfDateApiException) {
            // An out-of-date match shows a dialog, adopts the server's copy as _activeMatch and
            // skips the status handling below.
            TurnBasedMultiplayerClient.MatchOutOfDateApiException matchStateException = (TurnBasedMultiplayerClient.MatchOutOfDateApiException) e;
            showError("Out Of Date", "Match was out of date. Attempting to refresh it.");
            _activeMatch = matchStateException.getMatch();
            return;
        }
        else if (e instanceof ApiException) {
            ApiException exception = (ApiException)e;
            statusCode = exception.getStatusCode();

            // With retrySignIn, the counter rises on each status-4 error and is reset to 0 only
            // when a player lookup succeeds in finishSignIn. Example: attempts 1 and 2 call
            // signIn(false); the third status-4 error increments to 3 and retries no more.
            if (exception.getStatusCode() == 4) {
                 // Retry sign in while fewer than 3 attempts were made
                if (retrySignIn) {
                    _playerSignInAttempts += 1;
                    if (_playerSignInAttempts < 3) {
                        Log.d(TAG, "Received sign in required error. Retry " + _playerSignInAttempts + " of " + 3);
                        signIn(false);
                    }
                }
                else {
                    // The no-retry path signs out and reports failure, as the silent sign-in and
                    // match-count refresh request.
                    signOut();
                    notifySignInResult(false);
                }
                return;
            }

            Log.e(TAG, "Unhandled API Exception: " + exception.getMessage());
        }

        // At least handle gracefully from here out
        if (statusCode == 0 || !checkStatusCode(statusCode)) {
            showError("Unknown Error", "An unknown error occurred with Play Games. Please try again later.");
        }
    }

    /**
     * Shows at most one dialog at a time; a title or message that fails StringUtils.isValid is
     * dropped without logging.
     */
    private void showError(String title, String message) {

        if (!StringUtils.isValid(title) || !StringUtils.isValid(message)) {
            return;
        }

        if (_activityContext == null) {
            Log.e(TAG, "Failed to show error with null context. Error: " + message);
            return;
        }

        // A new error is only logged while _errorDialog is set; the OK and cancel handlers below
        // clear it.
        if (_errorDialog != null) {
            Log.e(TAG, "Failed to show error while already presenting a previous error. New error: " + message);
            return;
        }

        _errorDialog = new AlertDialog.Builder(_activityContext)
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clearing the field lets the next error show a dialog.
                        _errorDialog = null;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        _errorDialog = null;
                    }
                })
                .show();
    }

    /**
     * Returns true only for 0; every other code shows a dialog through showError and returns
     * false, with unlisted codes getting a generic message that includes the code.
     */
    private boolean checkStatusCode(int statusCode) {
        switch (statusCode) {
            case 0:
                // No error, success!
                return true;
            case 8:
                showError("Error", "Play Games has experienced an internal error.");
                break;
            case 26504:
            case 26506:
                showError("Warning", "Network error: Operation failed.");
                break;
            case 26581:
                showError("Warning", "Anyone you invite must be a trusted tester.");
                break;
            case 26591:
                showError("Warning", "This match is no longer active.");
                break;
            case 26595:
                showError("Warning", "This rematch has already been started.");
                break;
            case 26597:
                showError("Warning", "This match has locally modified data. This operation cannot be performed until the match is sent to the server.");
                break;
            case 26561:
                showError("Warning", "Failed to unlock achievement (Status: Unknown Achievement).");
                break;
            case 26560:
                showError("Warning", "Failed to unlock achievement (Status: Failed).");
                // falls through
            default:
                Log.e(TAG, "Unhandled status code: " + statusCode);
                showError("Error", "Play Games experienced an error. Please try again later. (Code: " + statusCode + ")");
                break;
        }

        return false;
    }

    /* EVENT HANDLERS */
    private TurnBasedMatchUpdateCallback _multiplayerUpdateCallback = new TurnBasedMatchUpdateCallback() {
        // Stored in a field so the same instance can be unregistered later.
        @Override
        public void onTurnBasedMatchReceived(TurnBasedMatch turnBasedMatch) {
            Log.d(TAG, "onTurnBasedMatchReceived: " + turnBasedMatch.getMatchId());

            int turnStatus = turnBasedMatch.getTurnStatus();

            // Only matches needing this player replace _notificationMatch; other turn statuses
            // leave it as it was, while the count below is reloaded for every update.
            if ( (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_MY_TURN) || (turnStatus == TurnBasedMatch.MATCH_TURN_STATUS_INVITED) ) {
                _notificationMatch = turnBasedMatch;
            }

            // Update the match count
            refreshActiveMatchCount();
        }

        @Override
        public void onTurnBasedMatchRemoved(String s) {
            // Removal only reloads the count; _notificationMatch and _activeMatch are left
            // untouched.
            Log.d(TAG, "onTurnBasedMatchRemoved: " + s);

            // Update the match count
            refreshActiveMatchCount();
        }
    };

    /**
     * Registered in finishSignIn and unregistered through the same instance in signOut and
     * onActivityStop.
     */
    private InvitationCallback _inviteCallback = new InvitationCallback() {
        @Override
        public void onInvitationReceived(Invitation invitation) {
            Log.d(TAG, "onInvitationReceived: " + invitation.getInvitationId());
            // The newest invitation replaces any earlier one, so only one is held.
            _notificationInvite = invitation;

            // Update the match count
            refreshActiveMatchCount();
        }

        @Override
        public void onInvitationRemoved(String s) {
            // Leaves _notificationInvite set even if it refers to the removed invitation; only the
            // count is reloaded.
            Log.d(TAG, "onInvitationRemoved: " + s);

            // Update the match count
            refreshActiveMatchCount();
        }
    };

}
