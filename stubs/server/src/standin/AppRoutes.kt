package standin

import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

/**
 * The endpoints that the App part's jobs call: push token registration. Fleet accounts register through the mobile
 * gateway (api[-preview].mobile-gateway.example, the user in the `auth` query parameter), Reveal accounts through the
 * video API (video-experience.<region>..., the bearer token in the Authorization header) under the device's id.
 * The registered tokens are kept in state: "app.push.fleet" (token -> user) and "app.push.reveal" (device id -> token).
 * The Fleet answers' texts come from app/fleet-push-statuses.json.
 */
internal fun registerAppRoutes() {
    StandInServer.route("POST", "/mobilerest/mobilerestservice.svc/push_notifications/{method}") { req ->
        val user = req.query["auth"].orEmpty()
        if (user.isEmpty()) return@route Response(401, """{"message":"auth is required"}""")
        val body = JsonParser.parseString(req.body).asJsonObject
        val token = body["token"]?.asString.orEmpty()
        val registered = pushTokens("app.push.fleet")
        val status = when (req.params["method"]) {
            "add_token" -> if (registered.put(token, user) == null) "added" else "already_added"
            "remove_token" -> if (registered.remove(token) != null) "removed" else "not_found"
            else -> return@route Response(404, """{"message":"unknown push request"}""")
        }
        val statuses = JsonParser.parseString(StandInServer.data("app/fleet-push-statuses.json")).asJsonObject
        Response(body = statuses[status].asJsonObject.toString())
    }
    StandInServer.route("POST", "/v1/mobile/register") { req ->
        if (!req.headers["authorization"].orEmpty().startsWith("Bearer ") || req.headers["authorization"] == "Bearer ")
            return@route Response(401, """{"message":"Unauthorized"}""")
        val body = JsonParser.parseString(req.body).asJsonObject
        pushTokens("app.push.reveal")[body["deviceId"].asString] = body["token"].asString
        Response(201)
    }
    StandInServer.route("DELETE", "/v1/mobile/register/{deviceId}") { req ->
        if (!req.headers["authorization"].orEmpty().startsWith("Bearer ") || req.headers["authorization"] == "Bearer ")
            return@route Response(401, """{"message":"Unauthorized"}""")
        if (pushTokens("app.push.reveal").remove(req.params["deviceId"]) == null) Response(404, """{"message":"Device not registered"}""")
        else Response(204)
    }
}

@Suppress("UNCHECKED_CAST")
private fun pushTokens(key: String): MutableMap<String, String> =
    StandInServer.state.getOrPut(key) { ConcurrentHashMap<String, String>() } as MutableMap<String, String>
