package com.zenvira.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.at;
import com.facebook.HttpMethod;
import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.cp;
import com.facebook.ct;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.da;
import com.facebook.UiLifecycleHelper;
import com.facebook.bq;
import com.facebook.br;
import com.facebook.Response;
import com.facebook.d.c;
import com.facebook.d.j;
import com.facebook.widget.am;
import com.facebook.widget.an;
import com.facebook.widget.ao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FacebookHelper {
	
	// Set context and appid with setup before calling onCreate
	static Activity     appContext;
	
	public static int		photoSize		= 512;
	public static int		thumbnailSize	= 64;
	public static int		maxScores		= 200;
	public static final String TAG			= "FacebookHelper";
	
	private static String	appID;
	
	static private FacebookHelper mSharedHelper = null;
	
	private Downloader      downloader;
	
	String			fid;
	String			username;
	String			firstname;
	String			scores;
	Bundle			messageItems;
	
	private UiLifecycleHelper uiHelper;
	private ct callback = new ct() {
	    @Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};
	
	private boolean	isResumed			= false;
	private boolean	allowLogin			= false;
	boolean			updated				= false;
	boolean			busy				= false;
	private boolean	requestBasicInfo	= false;
	boolean			refreshScores		= false;
	int				pendingScore			= 0;
	int				invitedFriendCount		= 0;
	
	// Initialize singleton
	protected FacebookHelper()
	{
	}

	private String getScorePhotoPath(String userId)
	{
		return FacebookHelper.appContext.getCacheDir().getAbsolutePath() + File.separator + "facebook-" + userId + "-large.png";
	}

	private String getScoreThumbnailPath(String userId)
	{
		return FacebookHelper.appContext.getCacheDir().getAbsolutePath() + File.separator + "facebook-" + userId + "-small.png";
	}
	
    final void handleError(at error) {
        Log.w(TAG, "Facebook - handleError: " + error.f());
        if (error.b()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
            builder.setTitle("Facebook Error");
            builder.setMessage(error.a());
            builder.setNeutralButton("OK", null);
            builder.create().show();
        }
    }
    
    final void onSessionStateChange(Session session, SessionState state, Exception exception) {
        Log.d(TAG,"Facebook: openSession with state: " + state);

        if (exception != null) {
        	// Log GA Event
    		CoreActivity.sendGAEvent("social", "facebook", "login: auth failed - " + exception.getMessage());

        	Log.d(TAG,"Facebook: openSession failed: " + exception.getMessage());
            busy = false;
            
        } else if (state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED) {
            
    		CoreActivity.sendGAEvent("social", "facebook", "login: auth succeeded");
    		
            if (requestBasicInfo && needBasicInfo()) {
            	requestBasicInfo = false;
            	
            	Log.d(TAG,"Facebook: requesting basic info from session handler");
            	getBasicInfo();
            } else {
            	busy = false;
            }
                          
        } else {
            busy = false;
        }
    }
    
    // Execute all Graph Requests
	private void runOnUiThread(final Request request) {
		if (request == null) {
			Log.e(TAG,"Facebook: unable to execute because request is null.");
			
		} else if (FacebookHelper.appContext == null) {
			Log.e(TAG,"Facebook: unable to execute request, appContext is null. Are you calling setAppContext?");
			
		} else {
			FacebookHelper.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						request.h();
						
					} catch (Exception e) {
						Log.e(TAG,"Facebook: Error executing request: " + e.getMessage());
					}
				}
			});
		}
	}
	
	
	public static void setAppContext(Activity context)
	{
		FacebookHelper.appContext = context;
	}

	public static void setAppID(String app)
	{
		FacebookHelper.appID = app;
	}
	
	public static void setup(String app, Activity context)
	{
		FacebookHelper.setAppID(app);
		FacebookHelper.setAppContext(context);
	}
	
	public static synchronized FacebookHelper sharedHelper()
	{
		if (mSharedHelper == null)
			mSharedHelper = new FacebookHelper();
		return mSharedHelper;
	}
	
	public boolean canPublish()
	{
		boolean canPublish = false;
		Session session = Session.j();
		if (session != null) {
			List<String> permissions = session.g();
			canPublish = permissions.contains("publish_actions");
		}
		
		return canPublish;
	}
	
	public void closeSession()
	{
        Session session = Session.j();
        if (session != null) {
            session.h();
        }
        
        busy = false;
        updated = false;
        pendingScore = 0;
        refreshScores = false;
        requestBasicInfo = false;
        
        fid = null;
        username = null;
        firstname = null;
        scores = null;
	}


	public void fetchProfilePicIfNeeded(final String userId)
	{
		// Validate the app context so we don't attempt to use null contexts later
		if (FacebookHelper.appContext == null) {
			Log.e(TAG,"Facebook: unable to fetch user's photo, appContext is null. Are you calling setAppContext?");
			
		} else {
			String path = getScorePhotoPath(userId);
 
			boolean exists = new File(path).exists();
			
			if (exists == false) {
				Log.d(TAG,"Facebook: Fetching photo for user: " + userId);
	            
	    		// create the downloader if it was not already created
	    		if (downloader == null) {
	    			// Create the downloader with a reference to the APK
	    			downloader = new Downloader(FacebookHelper.appContext);            			
	    			downloader.autoCleanup = true; // Set auto-cleanup for duplicate requests with the same thumbnail path
	    		}
	
				// form the URL for the large profile photo					
	    		String url = "https://graph.facebook.com/" + userId + "/picture?width=" + photoSize + "&height=" + photoSize;
				
				String thumb = getScoreThumbnailPath(userId);
				
				downloader.requestImage(url, path, thumb, thumbnailSize, "GameServices::notificationPhoto");
			}
		}
	}
	
	public void getBasicInfo()
	{			
		requestBasicInfo = false;
		
		if (isAuthorized() == false) {
			// we are not logged in
			Log.d(TAG,"Facebook: getBasicInfo is not authorized");
			
		} else {
			busy = true;
			
			Log.d(TAG,"Facebook: getBasicInfo sending request");
			
			// At this point, we have an active session so we request the user's information
			Request request = Request.a(Session.j(), new br() {
                @Override
                public void onCompleted(j user, Response response) {
                    // If the response is successful
                    boolean completed = false;
                    
                    if (user != null) {
                        fid			= user.a();
                        username	= user.f();
                        firstname	= user.e();
                        
                        // Verify the strings are not null or we'll crash
                        if (username == null) username = "";
                        if (firstname == null) firstname = "";
                        
                        Log.d(TAG,"Facebook: getBasicInfo fid: " + fid + " username: " + username + " firstname: " + firstname);
                        
                        updated = true;
                        
                        // Notify listeners of the login
                        CoreActivity.dispatchCustomEvent("GameServices::notificationLogin");
                        
                        // Check to see if we still need basic info
                       	if (needBasicInfo() == false) {
                        	// we have basic info so submit any scores we might have
                        	if (refreshScores) {
                        		Log.d(TAG,"Facebook: basic info handler requesting scores");
                        	
                        		// we need the basic info first to know who we are in the score list
                        		refreshScores = false;
                        		completed = true;
                        		
                        		busy = false;
                        		refreshScores();
                        		
                        	} else if (pendingScore > 0) {
                        		Log.d(TAG,"Facebook: basic info handler sending score");

                            	completed = true;

                            	// send the pending score
                        		int score = pendingScore;
                        		pendingScore = 0;
                        		submitScore(score);
                        	}
                        }
                        
                    } else {
                    	// error
                        Log.e(TAG,"Facebook: Failed to getBasicInfo: " + response);
                    }
                    
                    if (completed == false) busy = false;
                    
                    return;   
                }
            });
			
			runOnUiThread(request);	
		}	
	}
	
	public int getInvitedFriends() 
	{
		int invitedCount = invitedFriendCount;
		invitedFriendCount = 0;
		return invitedCount;
	}
	
	public String getScores()
	{
		return scores;
	}
	
	public String getUser()
	{
		return firstname == null ? "" : firstname;
	}
	
	public String getUserId()
	{
		return fid == null ? "" : fid;
	}
	
	public boolean isAuthorized() 
	{
		boolean authorized = false;
		if (uiHelper != null) {
			Session session = Session.j();
			if (session != null && session.a() == true) {
				authorized = true;
			}
		}
		
		return authorized;
	}
	
	public boolean isBusy()
	{
		return busy;
	}
	
	public boolean isUpdated()
	{
		boolean result;

		if (downloader != null) {
			if (downloader.isDownloadUpdated()) {
				updated = true;
				downloader.clearDownloadUpdated();
			}
		}
		
	    result = updated;
	    updated = false;
	    return result;
	}
	
	public void logout()
	{
		Session session = Session.j();
		if (session != null) {
			session.i();
			Session.a((Session) null);
		}
		
		fid			= null;
		username	= null;
		firstname	= null;
		scores		= null;
		busy		= false;
		updated		= true;
		
		// Log GA Event
		CoreActivity.sendGAEvent("social", "facebook", "logout");
	}
	
	public boolean needBasicInfo()
	{
		boolean result = false;
		
		if (fid == null || fid.length() == 0 || username == null || firstname == null) result = true;
		
		return result;
	}

	public boolean onActivityResult(int requestCode, int responseCode, Intent data) 
	{
		boolean handled = true;
		
		if (uiHelper == null) {
			handled = false;
			
		} else { 
			uiHelper.a(requestCode, responseCode, data);
		}
		
		return handled;
	}
	
	public void onCreate(Bundle bundle)
	{
		try {
			if (FacebookHelper.appID == null || FacebookHelper.appContext == null) {
				Log.e(TAG,"Facebook: setup required before calling onCreate");
				
			} else {
				Log.e(TAG,"Facebook: initializing sdk: " + da.e() + " app: " + FacebookHelper.appID);
				
				uiHelper = new UiLifecycleHelper(FacebookHelper.appContext, callback);
				uiHelper.a(bundle);
				
				// This might auto-create a session if the user was already logged in
                openSession(false);
                
                // Log the app activation
                AppEventsLogger.a(appContext, FacebookHelper.appID);
			}
			
		} catch (Exception e) {
			Log.e(TAG,"Facebook: exception thrown on setup: " + e.getMessage());
			FacebookHelper.appID = null;
			FacebookHelper.appContext = null;
			uiHelper = null;
		}
	}

	public void onDestroy() 
	{
		if (uiHelper != null) {
			closeSession();

			uiHelper.c();
			uiHelper = null;
			
			// Force setup to be called again before the helper can be used.
			FacebookHelper.appID = null;
			FacebookHelper.appContext = null;
		}
	}
	
	public void onPause()
	{
		if (uiHelper != null) {
			uiHelper.b();
			isResumed = false;
		}
	}
	 
	public void onResume()
	{
		if (uiHelper != null) {

			// Trigger the session state change for an existing session
			Session session = Session.j();
			if (session != null && (session.a() || session.b())) {
				onSessionStateChange(session, session.c(), null);
			}
        
        	uiHelper.a();
        	isResumed = true;
		}
	}
		            
	public void onSaveInstanceState(Bundle bundle)
	{
		if (uiHelper != null) {
			uiHelper.b(bundle);
		}
	}

	public void openSession(boolean allow_login)
	{
		if (uiHelper != null) {
			allowLogin = allow_login;
			
			Log.d(TAG,"Facebook: openSession app: " + appID + " allowLogin: " + allowLogin + " busy: " + busy);

			// Don't try this if we are already busy doing something
			if (busy == false) {

				Session session = Session.j();
				if (session != null && session.a()) {
					Log.d(TAG,"Facebook: openSession already has an open active session.");
					
				} else {
					// Start the session request
					busy = true;
					updated = false;
					
					if (allowLogin == true) { 
				        
						// Log GA Event
						CoreActivity.sendGAEvent("social", "facebook", "login: auth started");
						
						requestBasicInfo = true;
					}
					
					// Setup the list of permissions
					List<String> permissions = Arrays.asList("public_profile", "user_friends");

					 
					// Open the active session
					session = Session.a(FacebookHelper.appContext, allowLogin, permissions, callback);
			        if (session == null) {
			        	// we were unable to open a session
			        	
			        	busy = false;
			        }
				}
			}	
		}
	}

	public void postMessage()
	{	
		// If the setupMessage function was called, process the facebook message post
		if (messageItems == null) {
			Log.e(FacebookHelper.TAG,"Error sending facebook message - setupMessage needs to be first");
			
		} else {
			Log.d(FacebookHelper.TAG,"Displaying Facebook Feed Dialog");
			
			FacebookHelper.appContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {				
					try {
						am builder = new am(FacebookHelper.appContext, Session.j(), messageItems);
						
						builder.a(new an() {

	                        @Override
	                        public void onComplete(Bundle values, FacebookException error) {
	                        	if (error == null) {
	                        		// When the message is used to make a post it returns a value, otherwise will just return null
	                        		final String postId = values.getString("post_id");
	                        		if (postId != null) {
	                        			Log.d(FacebookHelper.TAG,"Facebook message successfully sent");
	                        		} else {
	                        			// User clicked the Cancel button
	                        			Log.d(FacebookHelper.TAG,"Facebook message cancelled by user pressing cancel button");
	                        		}
	                        	} else if (error instanceof FacebookOperationCanceledException) {
	                        		// User clicked the "x" button
	                        		Log.d(FacebookHelper.TAG,"Facebook message cancelled by user pressing close button");
	                        	} else {
	                        		// Generic, ex: network error
	                        		Log.e(FacebookHelper.TAG,"Facebook message network error");
	                        	}
	                        }       	
						});
						builder.a().show();
						
					} catch (Exception e) {
						Log.e(FacebookHelper.TAG,"Facebook: Error showing feed dialog: " + e.getMessage());
					}
				}
			});
		}
		
		return;
	}
	
	public void refreshScores()
	{
		if (isAuthorized() == false) {
			Log.d(TAG,"Facebook: refreshScores - not authorized");
			
		} else if (busy) {
			Log.d(TAG,"Facebook: refreshScores - busy");
			
		} else if (needBasicInfo()) {
			Log.d(TAG,"Facebook: refreshScores - need basic info first");
			
			// we need basic info before we know what score to pull down for this player
			// because we need the fid to know who we are for score ordering
			refreshScores = true;
			getBasicInfo();
			
		} else if (FacebookHelper.appID != null && FacebookHelper.appID.length() > 0) {
			Log.d(TAG,"Facebook: refreshScores - requesting scores");
			
			// request the top scores for the user
			refreshScores = false;
			busy = true;
			updated = false;
            
            String appScores = FacebookHelper.appID + "/scores";
			
			Bundle params = new Bundle();
			params.putString("fields", "score,user"); // only get the score (and user) from the graph object
			Request request = Request.a(Session.j(), appScores, new bq() {
				@Override
				public void onCompleted(Response response) {
					// If the response is successful
					String error = null;
						
					at err = response.a();
					c graph = response.b();
					
					if (err != null) {
						handleError(err);
						error = err.f();
						Log.d(TAG,"Facebook: refreshScores: Failed to retrieve scores - " + error);

					} else if (graph != null) {
						// Spin through the score data
						try {
							StringBuilder strScores = new StringBuilder("");

							// Get the JSON array with score data
							JSONArray array = (JSONArray)graph.a("data");
							
							int friendNumber = 1; // this increments to order any friends without names
							
							int count = 0;
							
							for (int i = 0; i < array.length(); i++) {
								// Pull out the information from the current item
								JSONObject obj = array.getJSONObject(i);
								String userID = "";

								JSONObject user = obj.getJSONObject("user");
								userID = user.getString("id");
								
								// Remove all but first name so we don't use up all the space
								String fullname = user.getString("name");
								String name = fullname.split(" ")[0];
								
								int score = obj.getInt("score");								
								
								boolean isPlayer = userID.equalsIgnoreCase(fid);
								
								// Use Friend + number for display name when no name is available
								if (StringUtils.isValid(name) == false) {
									name = "Friend " + (friendNumber++);
								}
								
								if ((score > 0 && count < maxScores) || isPlayer) {
									strScores.append(score); 
									strScores.append(",");
									strScores.append(name);  
									strScores.append(","); 
									strScores.append(0); 
									strScores.append(","); 
									strScores.append("facebook");
									strScores.append(","); 
									strScores.append(userID); 
									strScores.append(","); 
									strScores.append(0); 
									strScores.append(","); 
									strScores.append((isPlayer ? 1 : 0)); if ((i + 1) < array.length()) strScores.append("\n");
									
									// Request the photo for the top scores
									fetchProfilePicIfNeeded(userID);
									
									count++; // count the number of scores recorded so we avoid the top limit
									
								}
							}
							
							scores = strScores.toString();
							
							Log.d(TAG,"Retrieved scores: " + scores);
							
							updated = true;
							
							// Notify others that we've got new scores
							CoreActivity.dispatchCustomEvent("GameServices::notificationScores");
								
						} catch (JSONException e) {
							error = "Failed to parse JSON response: " + e.getMessage();
							Log.e(TAG,"Facebook: " + error);
							
						} catch (NullPointerException e) {
							error = "Failed to parse JSON response: " + e.getMessage();
							Log.e(TAG,"Facebook: " + error);
						}
					
					} else {
						// The graph is null
						Log.d(TAG,"Facebook: refreshScores: No Scores found.");
					}

					busy = false;
				
					return;					
				}
			});
			
			request.a(HttpMethod.GET);
			request.a(params);
			
			runOnUiThread(request);			
			
		} else {
			Log.d(TAG,"Facebook: refreshScores - need a valid app id to refresh scores");

		}
	}

	
	public void requestPublishPermission()
	{
		// Validate the app context so we don't attempt to use null contexts later
		if (FacebookHelper.appContext == null) {
			Log.d(TAG, "Facebook: unable to request permission, appContext is null. Are you calling setAppContext?");
			
		} else {
			Session session = Session.j();
			if (session != null) {
				try { 
					// So we can publish scores and feed
					List<String> permissions = new ArrayList<String>();
					permissions.add("publish_actions");
	            
					cp request = new cp(FacebookHelper.appContext, permissions);
					request.b(SessionDefaultAudience.FRIENDS);
					request.b(SessionLoginBehavior.SSO_WITH_FALLBACK);
	            
					request.b(new ct() {
						@Override
						public void call(Session session, SessionState state, Exception exception) {
							// Check to see if we have an exception in processing
							if (exception != null) {
								Log.e(TAG,"Facebook: requestPublishPermission failed: " + exception.getMessage());
								pendingScore = 0;
								
							} else {
								// Check to see if we can publish
								if (canPublish() && pendingScore > 0) {
									// we have permission to publish so go ahead and send the score
									int score = pendingScore;
									pendingScore = 0;
									submitScore(score);
								}
							}
							return;
						}
					});
	            
					session.a(request);
	            
				} catch (Exception e) {
					Log.e(TAG,"Exception thrown on requesting publish permissions: " + e.getMessage());
				}
			}
		}
	}


	public void sendInvites(String title)
	{		
		Log.d(FacebookHelper.TAG,"Facebook showing sendInvites dialog");

		final Bundle params = new Bundle();
        params.putString("message", "You need to give this game a try!");
        params.putString("filters", "app_non_users");
        params.putString("title", title);
					
		FacebookHelper.appContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					ao builder = new ao(FacebookHelper.appContext, Session.j(), params);
											
					builder.a(new an() {
                        @Override
                        public void onComplete(Bundle values, FacebookException error) {
                        	if (error == null) {
                        		final String requestId = values.getString("request");
                        		
                			if (requestId != null) {
            					// Count the number of friends that were invited (to[0], to[1], ... while they are there)
                				invitedFriendCount = 0;
            							
                				while (values.containsKey("to[" + invitedFriendCount + "]")) {
        							invitedFriendCount++;
        						}
                			
        						Log.d(FacebookHelper.TAG,"Facebook successfully sent " + invitedFriendCount + " friends with requestId " + requestId);
        						
        						Toast.makeText(FacebookHelper.appContext, "Facebook message has been sent", Toast.LENGTH_SHORT).show();
        						
                        		} else {
                        			// User clicked the Cancel button
                        			Log.d(FacebookHelper.TAG,"Facebook request cancelled by user pressing cancel button");
                        			Toast.makeText(FacebookHelper.appContext, "Facebook request cancelled", Toast.LENGTH_SHORT).show();
                        		}
                        	} else if (error instanceof FacebookOperationCanceledException) {
                        		// User clicked the "x" button
                        		Log.d(FacebookHelper.TAG,"Facebook request cancelled by user pressing close button");
                        		Toast.makeText(FacebookHelper.appContext, "Facebook request cancelled", Toast.LENGTH_SHORT).show();
                        	} else {
                        		// Generic, ex: network error
                        		Log.e(FacebookHelper.TAG,"Facebook request network error");
                        		Toast.makeText(FacebookHelper.appContext, "Facebook error sending request", Toast.LENGTH_SHORT).show();
                        	}
                        }       	
					});
					
					builder.a().show();
					
				} catch (Exception e) {
					Log.e(FacebookHelper.TAG,"Facebook: Error showing request dialog: " + e.getMessage());
				}
			}
		});
	}

	public int sentInvites() 
	{
		return getInvitedFriends();
	}
	
	public void setupMessage(String toID, String name, String caption, String body, String img)
	{
		// Setup the parameters for the message to be send to FB when the post() method is later called
		messageItems = new Bundle();
		messageItems.putString("to",toID); 
		messageItems.putString("name", name);
		messageItems.putString("caption", caption);
		messageItems.putString("description", body);
		messageItems.putString("link", img);
		return;
	}
	
   	public void submitScore(final int score) 
   	{	
   		if (isAuthorized() == false) {
			// we are not logged in
			Log.d(TAG,"Facebook: submitScore is not authorized");
			
		} else if (needBasicInfo()) {
			// we need the fid to submit a score
			Log.d(TAG,"Facebook: submitScore needs basic info first, so requesting");
           	pendingScore = score;
           
			// so we can determine who this person is so we can safely look at the existing score
           	getBasicInfo(); 
           
		} else if (canPublish() == false) {
			Log.d(TAG,"Facebook: submitScore needs publish permission, so requesting");
           	pendingScore = score;
           	requestPublishPermission();
           
		} else {
			busy = true;
			updated = false;

			// get the current score so we cannot inadvertently send a lower score to Facebook and lower the score
			Bundle params = new Bundle();
           	params.putString("score", "" + score);
           	
           	String userScores = fid + "/scores";
			Request request = Request.a(Session.j(), userScores, new bq() {
				@Override
				public void onCompleted(Response response) {
					// If the response is successful
					int lastScore = 0;

					at err = response.a();
					
					if (err != null) {
						Log.e(TAG,"Facebook: Error retrieving current score: " + err.f());
						
						// finish processing
						busy = false;
						
					} else {
						c graph = response.b();
						
						if (graph != null) {
							// Spin through the score data
							try {
								// Get the JSON array with score data
								JSONArray array = (JSONArray)graph.a("data");
								if (array != null && array.length() > 0) {
									// Pull out the information from the current item
									JSONObject obj = array.getJSONObject(0);
									lastScore = obj.getInt("score");
								} 
								
							} catch (JSONException e) {
								Log.d(TAG,"Facebook: Failed to parse JSON response: " + e.getMessage());
							}
						}
						
						Log.d(TAG,"Facebook: Fb score is " + lastScore);
						
						// make sure the new score is higher than the current score before posting
						if (score > lastScore) {
							Log.d(TAG,"Facebook: Posting new score of " + score);
								
							// send the higher score to Facebook
							Request postScores = Request.a(Session.j(), userScores, new bq() {
								@Override
								public void onCompleted(Response response) {
									// If the response is successful
									String error = null;
										
									// Get the error
									at err = response.a();
									if (err != null) {
										handleError(err);
										error = err.f();
										
										Log.e(TAG,"Facebook: Failed to post score: " + error);
													
									} else {
										Log.i(TAG,"Facebook: Submitted high score of " + score + " successful.");
									}
									
									busy = false;
									
									// Refresh the score array
									refreshScores();
								
									return;					
								}
							});
							
							postScores.a(HttpMethod.POST);
							postScores.a(params);
		           		
		           			postScores.h();
		           		
						} else {
							Log.d(TAG,"Facebook: Existing score is higher - not posting new score");
							
							busy = false;
							
							// Refresh the score array
							refreshScores();
						}
					}
				}	
			});
			
			request.a(HttpMethod.GET);
			request.a(params);
			runOnUiThread(request);
			
			CoreActivity.sendGAEvent("social", "facebook", "score", score);			
       	}	
	}
}
