package n0;

import android.app.Application;

/** Stand-in for the code-protection runtime that the app attaches at start: it does nothing and decodes nothing. */
public class Bootstrap {
    public static void attach(Application application) {
    }
}
