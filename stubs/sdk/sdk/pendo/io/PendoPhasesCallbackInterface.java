// Stand-in for the Pendo Android SDK (sdk.pendo.io), which no served package provides: the set-up callback the
// app implements.
package sdk.pendo.io;

public interface PendoPhasesCallbackInterface {
    void onInitStarted();

    void onInitComplete();

    void onInitFailed();
}
