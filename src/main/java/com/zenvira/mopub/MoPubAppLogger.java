/*
 * Sends records from the java.util.logging logger "com.mopub" to the app's Log under the tag
 * "MoPub". init attaches one handler the first time it is called. For each loggable record, the
 * handler appends any stack trace to the message, maps the java.util.logging level to an Android
 * priority, and calls the matching Log writer.
 */
package com.zenvira.mopub;

import com.zenvira.library.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class MoPubAppLogger {

    /**
     * Makes init run only once, so the handler is added a single time and records are not written
     * twice.
     */
    private static boolean _initialized;
    // Held here: java.util.logging keeps loggers weakly, and would drop the handler with the logger.
    private static Logger logger;

    public static void init() {
        if (!_initialized) {
            logger = Logger.getLogger("com.mopub");
            logger.addHandler(new TMLogHandler());
            _initialized = true;
            Log.i("MoPub", "MoPubAppLogger initialized.");
        }
    }

    private static class TMLogHandler extends Handler {

        /**
         * The capacity of 7 matches the seven standard levels put into the map below.
         */
        private static final Map<Level, Integer> LEVEL_TO_LOG = new HashMap<>(7);

        static {
            // FINEST, FINER and FINE all map to VERBOSE, and CONFIG maps to DEBUG.
            LEVEL_TO_LOG.put(Level.FINEST, android.util.Log.VERBOSE);
            LEVEL_TO_LOG.put(Level.FINER, android.util.Log.VERBOSE);
            LEVEL_TO_LOG.put(Level.FINE, android.util.Log.VERBOSE);
            LEVEL_TO_LOG.put(Level.CONFIG, android.util.Log.DEBUG);
            LEVEL_TO_LOG.put(Level.INFO, android.util.Log.INFO);
            LEVEL_TO_LOG.put(Level.WARNING, android.util.Log.WARN);
            LEVEL_TO_LOG.put(Level.SEVERE, android.util.Log.ERROR);
        }

        @Override
        public void publish(final LogRecord record) {

            // Handler.isLoggable applies this handler's level and filter before any formatting is
            // done.
            if (isLoggable(record)) {
                // The trailing newline separates the message from a stack trace appended below.
                String message = record.getMessage() + "\n";

                Throwable throwable = record.getThrown();
                if (throwable != null)
                    message += android.util.Log.getStackTraceString(throwable);

                // A null level, or one not in the map such as Level.ALL or a custom level, is
                // written as VERBOSE.
                int level = (record.getLevel() == null || !LEVEL_TO_LOG.containsKey(record.getLevel()))
                        ? android.util.Log.VERBOSE : LEVEL_TO_LOG.get(record.getLevel());

                switch (level) {
                    case android.util.Log.VERBOSE:
                        Log.writeV("MoPub", message);
                        break;
                    case android.util.Log.DEBUG:
                        Log.writeD("MoPub", message);
                        break;
                    case android.util.Log.INFO:
                        Log.writeI("MoPub", message);
                        break;
                    case android.util.Log.WARN:
                        Log.writeW("MoPub", message);
                        break;
                    case android.util.Log.ERROR:
                        Log.writeE("MoPub", message);
                        break;
                    default:
                        Log.v("MoPub", message);
                        break;
                }
            }
        }

        /**
         * Does nothing. There is no need to flush anything with Logcat.
         */
        @Override
        public void flush() {
        }

        @Override
        public void close() throws SecurityException {
        }
    }
}
