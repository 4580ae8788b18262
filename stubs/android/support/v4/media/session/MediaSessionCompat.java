package android.support.v4.media.session;

/**
 * Stand-in for the old support library's media session, which cannot be had here: only the
 * Token type that CompatBuilder names.
 */
public class MediaSessionCompat {
	public static final class Token {
	}
}
