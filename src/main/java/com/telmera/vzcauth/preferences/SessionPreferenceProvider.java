package com.telmera.vzcauth.preferences;

/**
 * The signed-in session: credentials, tokens, the app id and version, and the hosted-login client id and domain.
 * Declared in Java so that Kotlin callers may read and write its values as properties (sessionToken, loggedIn, ...).
 */
public interface SessionPreferenceProvider {
    /**
     * getLoggedIn rather than isLoggedIn keeps the Kotlin property name loggedIn; renaming the
     * getter changes the property name that Kotlin callers use.
     */
    boolean getLoggedIn();
    void setLoggedIn(boolean value);
    String getAppVersion();
    void setAppVersion(String value);
    String getAppId();
    void setAppId(String value);
    String getSessionToken();
    void setSessionToken(String value);
    String getRefreshToken();
    void setRefreshToken(String value);
    String getUsername();
    void setUsername(String value);
    String getPassword();
    void setPassword(String value);
    String getClientId();
    void setClientId(String value);
    String getDomain();
    void setDomain(String value);
    void clear();
}
