package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The endpoints of video detail on the video API (video-experience.<env>.vehicle-portal.example) and the coaching API
 * (reveal.<env>.vehicle-portal.example/coachingbffapi): the event (by id or key), its videos and tracking, user feedback
 * (what a POST saves is kept in state under "vd.feedback" and comes back on GET; none saved answers 404), views
 * ("vd.viewed"), the event activity (notes, downloads and coaching changes a job adds are kept under "vd.activity" and
 * listed after the data's entries), the coaching status ("vd.coachingStatus") and the download request ("vd.downloads":
 * a video with the event's data drawn on it is prepared first, 202; the plain video is ready at once, 200).
 * The star is VeRoutes' (state "ve.starred"), which the event here reflects. Answers come from the files under
 * data/videodetail: each event dated minutesAgo before now, as in the events list; one the data marks dataPlanExceeded
 * answers 402 (its video is outside the account's data plan). A VOD clip request (VeRoutes' requested events) is an
 * event here too, with no videos yet.
 */
internal fun registerVideoDetailRoutes() {
    StandInServer.route("GET", "/events/v1/events/{id}") { req ->
        val event = event(req.params["id"].orEmpty()) ?: return@route notFound(req.params["id"])
        if (event["dataPlanExceeded"]?.asBoolean == true) {
            Response(402, """{"message":"event ${event["key"].asString} is outside the account's data plan"}""")
        } else {
            Response(body = event.toString())
        }
    }
    StandInServer.route("GET", "/events/v1/events/{id}/videos") { req ->
        // a requested clip (VeRoutes' requestedEvents) has no video until the camera uploads it
        byEvent("videodetail/videos.json", req.params["id"]) ?: keyOf(req.params["id"])?.let { Response(body = "[]") }
            ?: notFound(req.params["id"])
    }
    StandInServer.route("GET", "/events/v1/events/{id}/tracking") { req ->
        byEvent("videodetail/tracking.json", req.params["id"]) ?: notFound(req.params["id"])
    }
    StandInServer.route("GET", "/events/v1/events/{key}/userfeedback") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        map<String>("vd.feedback")[key]?.let { Response(body = it) } ?: Response(404, """{"message":"no feedback for $key"}""")
    }
    StandInServer.route("POST", "/events/v1/events/{key}/userfeedback") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        StandInServer.state["vd.feedback"] = map<String>("vd.feedback") + (key to JsonParser.parseString(req.body).toString())
        Response(body = "{}")
    }
    StandInServer.route("POST", "/events/v1/events/{key}/views") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        StandInServer.state["vd.viewed"] = map<String>("vd.viewed") + (key to JsonParser.parseString(req.body).asJsonObject["timeUtc"].asString)
        Response(body = "{}")
    }
    StandInServer.route("GET", "/events/v1/events/{key}/activity") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        Response(body = activities(key).toString())
    }
    StandInServer.route("POST", "/events/v1/events/{key}/activity") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        val body = JsonParser.parseString(req.body).asJsonObject
        addActivity(req, key, body["activityTypeId"].asInt, body["activityData"]?.takeUnless { it.isJsonNull }?.asJsonObject)
        Response(body = "{}")
    }
    StandInServer.route("POST", "/events/v1/events/{key}/downloadRequest") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        val withData = JsonParser.parseString(req.body).asJsonObject["drawMetadata"].asBoolean
        StandInServer.state["vd.downloads"] = map<Boolean>("vd.downloads") + (key to withData)
        if (withData) {
            Response(202)
        } else {
            JsonParser.parseString(StandInServer.data("videodetail/downloads.json")).asJsonObject[key]
                ?.let { Response(body = it.toString()) } ?: notFound(key)
        }
    }
    StandInServer.route("PUT", "/coachingbffapi/v1/coaching/events/{key}/coachingstatus/{statusId}") { req ->
        val key = keyOf(req.params["key"]) ?: return@route notFound(req.params["key"])
        val status = req.params["statusId"]?.toIntOrNull()?.takeIf { it in 1..4 }
            ?: return@route Response(400, """{"message":"no coaching status ${req.params["statusId"]}"}""")
        StandInServer.state["vd.coachingStatus"] = map<Int>("vd.coachingStatus") + (key to status)
        addActivity(req, key, 2, JsonObject().apply { addProperty("name", "CoachingStatus"); addProperty("value", status.toString()) })
        Response(body = "{}")
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> map(name: String) = StandInServer.state[name] as Map<String, T>? ?: emptyMap()

private fun notFound(id: String?) = Response(404, """{"message":"no event $id"}""")

private fun utcNow(minutesAgo: Long = 0) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() - minutesAgo * 60_000))

/** The event whose id or key is [id] (of the data, dated; else a requested one of VeRoutes), with what jobs wrote
 *  (star, coaching status, viewed). */
private fun event(id: String): JsonObject? {
    fun JsonObject.named() = this["id"].asString == id || this["key"].asString == id
    val event = JsonParser.parseString(StandInServer.data("videodetail/events.json")).asJsonArray
        .map { it.asJsonObject }
        .firstOrNull { it.named() }?.apply { addProperty("timeUtc", utcNow(remove("minutesAgo").asLong)) }
        ?: requestedEvents().firstOrNull { it.named() } ?: return null
    val key = event["key"].asString
    map<Boolean>("ve.starred")[key]?.let { event.addProperty("starred", it) }
    map<Int>("vd.coachingStatus")[key]?.let { event.addProperty("coachingStatusId", it) }
    if (map<String>("vd.viewed").containsKey(key)) event.addProperty("viewed", true)
    return event
}

private fun keyOf(id: String?) = id?.let { event(it) }?.get("key")?.asString

/** The entry of [file] (a map by event key) for the event [id] names. */
private fun byEvent(file: String, id: String?): Response? {
    val key = keyOf(id) ?: return null
    return JsonParser.parseString(StandInServer.data(file)).asJsonObject[key]?.let { Response(body = it.toString()) }
}

/** The data's entries of the event, then those jobs added, oldest first. */
private fun activities(key: String): JsonArray {
    val list = JsonParser.parseString(StandInServer.data("videodetail/activity.json")).asJsonObject[key]?.asJsonArray ?: JsonArray()
    map<String>("vd.activity")[key]?.let { list.addAll(JsonParser.parseString(it).asJsonArray) }
    return list
}

/** An activity entry by the user whose token [req] carries (users in signin/users.json). */
private fun addActivity(req: Request, key: String, typeId: Int, data: JsonObject?) {
    val user = tokenUser(req.headers["authorization"]) ?: JsonObject()
    val added = map<String>("vd.activity")[key]?.let { JsonParser.parseString(it).asJsonArray } ?: JsonArray()
    added.add(JsonObject().apply {
        addProperty("activityTypeId", typeId)
        data?.let { add("activityData", it) }
        addProperty("createdDateUtc", utcNow())
        add("firstName", user["firstName"])
        add("surname", user["surname"])
    })
    StandInServer.state["vd.activity"] = map<String>("vd.activity") + (key to added.toString())
}
