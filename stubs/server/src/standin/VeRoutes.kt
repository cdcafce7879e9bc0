package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The endpoints that the video experience's jobs call on the video API (video-experience.<env>.vehicle-portal.example):
 * user preferences (the account's, with the name and preferences of the user in signin/users.json whose token the
 * request carries; the preferred classifications a PATCH saves are kept in state under "ve.preferredClassifications"),
 * trigger tag types, the paged event query, star / unstar (the starred keys are kept in state under "ve.starred"), the
 * events' thumbnails and the hierarchy (groups, vehicles, drivers). Answers come from the files under data/ve.
 */
internal fun registerVeRoutes() {
    StandInServer.route("GET", "/v1/userpreferences") { req ->
        val user = tokenUser(req.headers["authorization"]) ?: return@route Response(401, """{"message":"Unauthorized"}""")
        val prefs = JsonParser.parseString(StandInServer.data("ve/userpreferences.json")).asJsonObject
        prefs.add("username", user["username"])
        prefs.addProperty("fullName", "${user["firstName"].asString} ${user["surname"].asString}")
        user["preferences"].asJsonObject.entrySet().forEach { (name, value) -> prefs.add(name, value) }
        (StandInServer.state["ve.preferredClassifications"] as String?)?.let {
            prefs.add("preferredClassifications", JsonParser.parseString(it))
        }
        Response(body = prefs.toString())
    }
    StandInServer.route("PATCH", "/v1/userpreferences/classifications") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        StandInServer.state["ve.preferredClassifications"] = body["preferredClassifications"].toString()
        Response(body = "{}")
    }
    StandInServer.route("GET", "/v1/trigger-tag-types") { _ -> StandInServer.json("ve/trigger-tag-types.json") }
    StandInServer.route("POST", "/events/v1/events/query") { req -> eventQuery(JsonParser.parseString(req.body).asJsonObject) }
    StandInServer.route("POST", "/events/v1/events/{key}/star") { req -> star(req.params["key"].orEmpty(), true) }
    StandInServer.route("DELETE", "/events/v1/events/{key}/star") { req -> star(req.params["key"].orEmpty(), false) }
    StandInServer.route("GET", "/thumbnails/{picture}") { req -> StandInServer.jpeg("vod/snapshots/${req.params["picture"]}") }
    StandInServer.route("GET", "/v1/hierarchy") { _ -> StandInServer.json("ve/hierarchy.json") }
    StandInServer.route("GET", "/v1/hierarchy/vehicles") { _ -> StandInServer.json("ve/hierarchy-vehicles.json") }
    StandInServer.route("GET", "/v1/hierarchy/drivers") { _ -> StandInServer.json("ve/hierarchy-drivers.json") }
}

/** A new formatter per use: SimpleDateFormat is not thread-safe and the server answers on several threads. */
private fun utc() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

/** The events of data/ve/events.json, each dated minutesAgo before now, and the requested ones; starred as state says,
 *  each with a thumbnail (one of data/vod/snapshots' pictures). */
private fun events(): List<JsonObject> {
    @Suppress("UNCHECKED_CAST")
    val starred = StandInServer.state["ve.starred"] as Map<String, Boolean>? ?: emptyMap()
    val now = System.currentTimeMillis()
    return (JsonParser.parseString(StandInServer.data("ve/events.json")).asJsonArray.map { e ->
        e.asJsonObject.apply { addProperty("timeUtc", utc().format(Date(now - remove("minutesAgo").asLong * 60_000))) }
    } + requestedEvents()).onEach { e ->
        starred[e["key"].asString]?.let { e.addProperty("starred", it) }
        e.addProperty("thumbnailUrl", "https://video-experience.us.vehicle-portal.example/thumbnails/${e["id"].asInt % 4}.jpg")
    }
}

/** The clip requests VodRoutes keeps ("vod.clipRequests"), as requested events (the list's and the detail's):
 *  generation type VOD (2), classification Requested (0), dated at the clip's start, on the named vehicle, no driver yet. */
internal fun requestedEvents(): List<JsonObject> {
    val vehicles = JsonParser.parseString(StandInServer.data("ve/hierarchy-vehicles.json")).asJsonArray.map { it.asJsonObject }
    @Suppress("UNCHECKED_CAST")
    return (StandInServer.state["vod.clipRequests"] as List<Map<String, Any>>? ?: emptyList()).map { clip ->
        JsonParser.parseString("""{"classification": 0, "eventGenerationType": 2, "coachingStatusId": 1, "viewed": false,
            "starred": false, "driver": {"id": 0, "name": null}}""").asJsonObject.apply {
            addProperty("id", clip["id"] as Int)
            addProperty("key", clip["key"] as String)
            addProperty("timeUtc", clip["startTimeUtc"] as String)
            add("vehicle", vehicles.first { it["id"].asInt == clip["vehicleId"] }.let { v ->
                JsonObject().apply { add("id", v["id"]); add("name", v["label"]) }
            })
        }
    }
}

/** An API time, with or without milliseconds; null when it is neither. */
private fun parseTime(text: String): Date? = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'").firstNotNullOfOrNull {
    runCatching { SimpleDateFormat(it, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text) }.getOrNull()
}

private fun star(key: String, starred: Boolean): Response {
    if (events().none { it["key"].asString == key }) return Response(404, """{"message":"no event $key"}""")
    @Suppress("UNCHECKED_CAST")
    val map = (StandInServer.state["ve.starred"] as Map<String, Boolean>? ?: emptyMap()) + (key to starred)
    StandInServer.state["ve.starred"] = map
    return Response(body = "{}")
}

/** The query's filters (classifications, vehicles, drivers, coaching status, viewed, starred, tags, time range), newest
 *  first, one page of `limit` from the offset the continuation token carries. */
private fun eventQuery(q: JsonObject): Response {
    fun ints(name: String) = q[name]?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asInt }
    fun flag(name: String) = q[name]?.takeUnless { it.isJsonNull }?.asBoolean
    val classifications = ints("classifications")
    val generations = ints("eventGenerationTypes")
    val vehicles = ints("vehicleIds")
    val drivers = ints("driverIds")
    val coaching = ints("coachingstatusIds")
    val viewed = flag("viewed")
    val starred = flag("starred") // true: starred only; false (the filtered All tab's) or absent: any
    // "apiName:apiValue" (apiValue "*" for any): an event matches when one of its tags does
    val tags = q["tags"]?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString.split(':', limit = 2) }
    val from = q["eventStartTimeUtc"]?.asString?.let(::parseTime)
    val to = q["eventEndTimeUtc"]?.asString?.let(::parseTime)
    val matching = events().filter { e ->
        val time = utc().parse(e["timeUtc"].asString)
        // a requested (VOD) event matches the query's classification code for Requested, 247
        val vod = e["eventGenerationType"]?.asInt == 2
        (classifications == null || (if (vod) 247 else e["classification"].asInt) in classifications) &&
            (generations == null || (e["eventGenerationType"]?.asInt ?: 1) in generations) &&
            (vehicles == null || e["vehicle"].asJsonObject["id"].asInt in vehicles) &&
            (drivers == null || e["driver"].asJsonObject["id"].asInt in drivers) &&
            (coaching == null || e["coachingStatusId"].asInt in coaching) &&
            (viewed == null || e["viewed"].asBoolean == viewed) &&
            (starred != true || e["starred"].asBoolean) &&
            (tags.isNullOrEmpty() || e["tags"]?.asJsonArray.orEmpty().any { t ->
                val tag = t.asJsonObject
                tags.any { (name, value) -> tag["name"].asString == name && (value == "*" || tag["value"].asString == value) }
            }) &&
            (from == null || !time.before(from)) && (to == null || !time.after(to))
    }.sortedByDescending { it["timeUtc"].asString }
    val offset = q["continuationToken"]?.takeUnless { it.isJsonNull }?.asString?.toInt() ?: 0
    val limit = q["limit"]?.asInt ?: 30
    val page = matching.drop(offset).take(limit)
    val next = (offset + page.size).takeIf { it < matching.size }
    val body = JsonObject().apply {
        add("data", JsonArray().apply { page.forEach { add(it) } })
        addProperty("totalRecords", matching.size)
        addProperty("continuationToken", next?.toString())
    }
    return Response(body = body.toString())
}

private fun JsonArray?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()
