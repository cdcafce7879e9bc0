package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** The statuses the version check knows (VersionCheck.VERSION_OK .. VERSION_OFFLINE), by the name the data file lists versions under. */
private val versionStatus = listOf("current" to 1, "newVersionAvailable" to 2, "nearEndOfLife" to 3, "endOfLife" to 4, "offline" to 5)

/** The endpoints that the Start part's jobs call. */
internal fun registerStartRoutes() {
    // The version check (com.telmera.mavi.client.VersionCheck): the status of one version of one app, from
    // start/version-status.json, which lists each app's versions under the status they have.
    StandInServer.route("GET", "/mobile-config/api/v1/VersionStatus/{appId}/{platform}/{version}") { req ->
        val app = JsonParser.parseString(StandInServer.data("start/version-status.json")).asJsonObject
            .getAsJsonObject(req.params["appId"])
        val version = req.params["version"]
        val status = versionStatus.firstOrNull { (key, _) ->
            app?.getAsJsonArray(key)?.any { it.asString == version } == true
        }?.second
        if (app == null || status == null || req.params["platform"] != "1") {
            Response(404, """{"message":"no version status for ${req.params["appId"]} ${req.params["version"]}"}""")
        } else {
            Response(body = JsonObject().apply {
                addProperty("message", app.get("message").asString)
                addProperty("status", status)
                addProperty("link", app.get("link").asString)
            }.toString())
        }
    }
}
