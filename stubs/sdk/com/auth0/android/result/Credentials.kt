// Stand-in for com.auth0.android.result.Credentials (Auth0.Android v3): the tokens of a hosted-login session, and
// the user profile that the id token carries. Only the members this app calls.
package com.auth0.android.result

import com.auth0.android.jwt.JWT

open class Credentials(
    val idToken: String,
    val accessToken: String,
    val type: String,
    val refreshToken: String?,
) {
    val user: UserProfile
        get() = UserProfile(if (idToken.isEmpty()) null else JWT(idToken).getClaim("email").asString())
}

class UserProfile(val email: String?)
