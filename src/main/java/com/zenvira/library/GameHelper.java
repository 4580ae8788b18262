package com.zenvira.library;

/**
 * The Google services a GoogleGameHelper signs in to, and the listener it tells how sign-in went.
 */
public interface GameHelper {
	int CLIENT_GAMES = 1;
	int CLIENT_PLUS = 2;

	interface GameHelperListener {
		void onSignInSucceeded();
		void onSignInFailed();
	}
}
