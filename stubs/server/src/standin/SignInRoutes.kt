package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64

/**
 * The endpoints that the SignIn part's jobs call: user discovery, the Fleet and Reveal token logins, the reset
 * links, the remote configuration and the hosted login's token endpoint. Users and passwords come from
 * signin/users.json; a login answers the token made for the user's account (see [token]), by which [tokenUser] knows
 * the user again; each reset link asked for is kept in state under "signin.resetLinks".
 */
internal fun registerSignInRoutes() {
    // user discovery (auth.<env>.tracker.example): the platforms and regions the username has accounts on
    StandInServer.route("GET", "/api/v1/users/locations") { req ->
        val accounts = signInUser(req.query["username"].orEmpty())?.getAsJsonArray("accounts")
        Response(body = accounts?.joinToString(",", "[", "]") {
            val account = it.asJsonObject
            """{"systemId":${account["systemId"]},"regionId":${account["regionId"]}}"""
        } ?: "[]")
    }
    // Fleet token login (login.platform.fleetlogin.example); wrong credentials give 400
    StandInServer.route("POST", "/api/v1/token") { req ->
        val form = form(req.body)
        val account = signInAccount(form["username"].orEmpty(), form["password"].orEmpty(), FLEET)
        if (account == null) Response(400, """{"message":"The username or password is incorrect."}""")
        else Response(body = """{"token":"${token(signInUser(form["username"].orEmpty())!!, account)}"}""")
    }
    // Reveal token login, resource owner grant (api.<region>.tracker.example); wrong credentials give 400
    StandInServer.route("POST", "/oauth/token") { req ->
        if (req.host.startsWith("login.") && req.host.endsWith(".tracker.example")) return@route hostedLoginToken(req)
        val form = form(req.body)
        val account = signInAccount(form["username"].orEmpty(), form["password"].orEmpty(), REVEAL)
        if (form["grant_type"] != "password" || account == null) Response(400, """{"error":"invalid_grant"}""")
        else Response(body = """{"access_token":"${token(signInUser(form["username"].orEmpty())!!, account)}","token_type":"Bearer","scope":"${form["scope"].orEmpty()}"}""")
    }
    // reset links: Fleet (username + language) and Reveal (email, language in Accept-Language)
    StandInServer.route("POST", "/api/v1/password/forgot") { req -> resetLink(form(req.body)["username"].orEmpty(), FLEET) }
    StandInServer.route("POST", "/api/v1/users/password/reset") { req -> resetLink(form(req.body)["email"].orEmpty(), REVEAL) }
    // remote configuration (config.<env>.tracker.example): etag, 304 when unchanged, vzc-instruction per app version
    StandInServer.route("GET", "/api/v1/configuration/{app}/{version}") { req ->
        val body = StandInServer.data("signin/configuration.json")
        val etag = "\"" + MessageDigest.getInstance("SHA-1").digest(body.toByteArray()).joinToString("") { "%02x".format(it) } + "\""
        val instruction = JsonParser.parseString(StandInServer.data("signin/instructions.json")).asJsonObject
            .get("${req.params["app"]}/${req.params["version"]}")?.asString
        val headers = mapOf("etag" to etag) + (instruction?.let { mapOf("vzc-instruction" to it) } ?: emptyMap())
        if (req.headers["if-none-match"] == etag) Response(304, headers = headers) else Response(body = body, headers = headers)
    }
}

private const val REVEAL = 1
private const val FLEET = 2

private fun users(): List<JsonObject> =
    JsonParser.parseString(StandInServer.data("signin/users.json")).asJsonObject.getAsJsonArray("users").map { it.asJsonObject }

private fun signInUser(username: String): JsonObject? = users().firstOrNull { it["username"].asString.equals(username, ignoreCase = true) }

/** The session token of [user]'s [account]: an unsigned JWT with the claims the app reads, "sub" and "userId". */
private fun token(user: JsonObject, account: JsonObject): String =
    listOf("""{"alg":"none","typ":"JWT"}""", JsonObject().apply { add("sub", user["username"]); add("userId", account["userId"]) }.toString())
        .joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }

/** The user whose token the request's Authorization header ("Bearer <token>") carries; null for a token not issued here. */
internal fun tokenUser(authorization: String?): JsonObject? =
    users().firstOrNull { user -> user.getAsJsonArray("accounts").any { "Bearer ${token(user, it.asJsonObject)}" == authorization } }

private fun signInAccount(username: String, password: String, systemId: Int): JsonObject? =
    signInUser(username)?.getAsJsonArray("accounts")?.map { it.asJsonObject }
        ?.firstOrNull { it["systemId"].asInt == systemId && it["password"].asString == password }

private fun resetLink(username: String, systemId: Int): Response {
    val known = signInUser(username)?.getAsJsonArray("accounts")?.any { it.asJsonObject["systemId"].asInt == systemId } == true
    if (!known) return Response(404, """{"message":"No account with this username."}""")
    @Suppress("UNCHECKED_CAST")
    val links = StandInServer.state.getOrPut("signin.resetLinks") { java.util.Collections.synchronizedList(mutableListOf<String>()) } as MutableList<String>
    links += username
    return Response(body = """{"sent":true}""")
}

/** The hosted login's token endpoint (login.<region>.tracker.example): refresh token renewal and the session transfer token. */
private fun hostedLoginToken(req: Request): Response {
    val body = JsonParser.parseString(req.body).asJsonObject
    val data = JsonParser.parseString(StandInServer.data("signin/hosted-login.json")).asJsonObject
    val clientKnown = data.getAsJsonArray("clients").any { it.asString == body["client_id"]?.asString }
    val refreshToken = body["refresh_token"]?.asString ?: body["subject_token"]?.asString
    val session = data.getAsJsonArray("sessions").map { it.asJsonObject }.firstOrNull { it["refresh_token"].asString == refreshToken }
    if (!clientKnown || session == null) return Response(403, """{"error":"invalid_grant"}""")
    return when (body["grant_type"]?.asString) {
        "refresh_token" -> Response(body = """{"access_token":"${session["access_token"].asString}","refresh_token":"${session["refresh_token"].asString}","token_type":"Bearer"}""")
        "urn:ietf:params:oauth:grant-type:token-exchange" ->
            Response(body = """{"access_token":"${session["session_transfer_token"].asString}","refresh_token":"${session["refresh_token"].asString}"}""")
        else -> Response(400, """{"error":"unsupported_grant_type"}""")
    }
}

private fun form(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
    val (k, v) = (it.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}
