// Stand-in for com.auth0.android.result.SSOCredentials (Auth0.Android v3): a session transfer token (for opening the
// web portal signed in) and the refresh token that replaces the one exchanged.
package com.auth0.android.result

class SSOCredentials(val sessionTransferToken: String, val refreshToken: String?)
