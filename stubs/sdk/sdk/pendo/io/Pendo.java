// Stand-in for the Pendo Android SDK (sdk.pendo.io), which no served package provides: only the members the app
// calls. It sends nothing anywhere; each call is written to the log under the tag "Pendo".
package sdk.pendo.io;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class Pendo {
    private static final String TAG = "Pendo";

    private Pendo() {
    }

    /**
     * Both callbacks run before setup returns, and onInitFailed is never called; the Pendo SDK
     * initialises in the background.
     */
    public static void setup(Application application, String appKey, PendoOptions options,
                             PendoPhasesCallbackInterface callback) {
        Log.i(TAG, "setup " + appKey);
        if (callback != null) {
            callback.onInitStarted();
            callback.onInitComplete();
        }
    }

    public static void setDebugMode(boolean debugMode) {
        Log.i(TAG, "setDebugMode " + debugMode);
    }

    public static void startSession(String visitorId, String accountId, Map<String, ?> visitorData,
                                    Map<String, ?> accountData) {
        Log.i(TAG, "startSession " + visitorId + " " + accountId);
    }

    public static void endSession() {
        Log.i(TAG, "endSession");
    }

    public static void setVisitorData(Map<String, ?> visitorData) {
        Log.i(TAG, "setVisitorData " + visitorData);
    }

    public static void track(String event, Map<String, ?> properties) {
        Log.i(TAG, "track " + event + " " + properties);
    }

    public static final class PendoOptions {
        private PendoOptions() {
        }

        public static final class Builder {
            public PendoOptions build() {
                return new PendoOptions();
            }
        }
    }
}
