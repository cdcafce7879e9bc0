package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The video-on-demand endpoints of the video API (video-experience.<env>.vehicle-portal.example), answering from the
 * files under data/vod: a vehicle's camera (online, earliest recording), its plots over a time range (data/vod/plots.json
 * gives each plot's minutes after the range's start), snapshot requests and snapshots, and clip requests.
 * The snapshot ranges a POST asks for are kept in state under "vod.snapshotRequests" (a GET returns snapshots only for
 * a requested range, every 10 seconds, each a picture of data/vod/snapshots); clip requests are kept under
 * "vod.clipRequests", each with an event id after the data's and status "Requested".
 */
internal fun registerVodRoutes() {
    StandInServer.route("GET", "/cameras/v1/controlunits/vehicleId/{id}/deviceInfo") { req -> deviceInfo(req.params["id"].orEmpty()) }
    StandInServer.route("GET", "/v1/vehicles/{id}/plots") { req -> plots(req.params["id"].orEmpty(), req.query) }
    StandInServer.route("POST", "/cameras/v1/vehicles/{id}/timeline/{from}/{to}/snapshots") { req ->
        requestSnapshots(req.params["id"].orEmpty(), req.params["from"].orEmpty(), req.params["to"].orEmpty())
    }
    StandInServer.route("GET", "/cameras/v1/vehicles/{id}/timeline/{from}/{to}/snapshots") { req ->
        snapshots(req.params["id"].orEmpty(), req.params["from"].orEmpty(), req.params["to"].orEmpty())
    }
    StandInServer.route("GET", "/cameras/v1/vehicles/{id}/snapshots/{image}") { req ->
        snapshotImage(req.params["id"].orEmpty(), req.params["image"].orEmpty())
    }
    StandInServer.route("POST", "/events/v1/events") { req -> requestClip(JsonParser.parseString(req.body).asJsonObject) }
}

private const val DAY = 24 * 60 * 60_000L

/** A new formatter per use: SimpleDateFormat is not thread-safe and the server answers on several threads. */
private fun vodUtc() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

private fun vodTime(text: String?): Date? = text?.let { runCatching { vodUtc().parse(it) }.getOrNull() }

private fun cameras(): JsonObject = JsonParser.parseString(StandInServer.data("vod/device-info.json")).asJsonObject

private fun error(status: Int, message: String) = Response(status, JsonObject().apply { addProperty("message", message) }.toString())

/** The camera of a vehicle: online or not, and its earliest recording (at hourUtc, daysAgo days before today). */
private fun deviceInfo(id: String): Response {
    val camera = cameras()[id]?.asJsonObject ?: return error(404, "no camera on vehicle $id")
    val body = JsonObject().apply {
        addProperty("online", camera["online"].asBoolean)
        val earliest = camera["earliestRecording"].asJsonObject
        val today = System.currentTimeMillis() / DAY * DAY
        addProperty("earliestRecordingUTC", vodUtc().format(Date(today - earliest["daysAgo"].asLong * DAY + earliest["hourUtc"].asLong * 3_600_000)))
    }
    return Response(body = body.toString())
}

/** The vehicle's plots between StartTimeUtc and EndTimeUtc (at most one day), oldest first. */
private fun plots(id: String, query: Map<String, String>): Response {
    val from = vodTime(query["StartTimeUtc"]) ?: return error(400, "StartTimeUtc is missing or not a UTC time")
    val to = vodTime(query["EndTimeUtc"]) ?: return error(400, "EndTimeUtc is missing or not a UTC time")
    if (!to.after(from) || to.time - from.time > DAY) return error(400, "the range must be positive and at most one day")
    val plots = JsonParser.parseString(StandInServer.data("vod/plots.json")).asJsonObject[id]?.asJsonArray
        ?: return error(404, "no vehicle $id")
    val body = JsonArray()
    plots.map { it.asJsonObject.deepCopy() }.forEach { plot ->
        val time = Date(from.time + plot.remove("minutesAfterStart").asLong * 60_000)
        if (time.before(to)) body.add(plot.apply { addProperty("timeUTC", vodUtc().format(time)) })
    }
    return Response(body = body.toString())
}

/** A snapshot range is asked of an online camera; the range is kept so that the GET below returns its snapshots. */
private fun requestSnapshots(id: String, fromText: String, toText: String): Response {
    val camera = cameras()[id]?.asJsonObject ?: return error(404, "no camera on vehicle $id")
    val from = vodTime(fromText) ?: return error(400, "from is not a UTC time")
    val to = vodTime(toText) ?: return error(400, "to is not a UTC time")
    if (to.before(from)) return error(400, "the range ends before it starts")
    if (!camera["online"].asBoolean) return error(409, "camera of vehicle $id is offline")
    @Suppress("UNCHECKED_CAST")
    val requests = StandInServer.state["vod.snapshotRequests"] as List<String>? ?: emptyList()
    StandInServer.state["vod.snapshotRequests"] = requests + "$id|$fromText|$toText"
    return Response(body = "{}")
}

/** The snapshots, every 10 seconds from..to, of a range asked for before; none otherwise (still buffering). */
private fun snapshots(id: String, fromText: String, toText: String): Response {
    val from = vodTime(fromText) ?: return error(400, "from is not a UTC time")
    val to = vodTime(toText) ?: return error(400, "to is not a UTC time")
    val requested = requested(id, from, to)
    val template = JsonParser.parseString(StandInServer.data("vod/snapshots.json")).asJsonObject["urlTemplate"].asString
    val body = JsonArray()
    if (requested) {
        var time = from.time
        while (time <= to.time) {
            val text = vodUtc().format(Date(time))
            body.add(JsonObject().apply {
                addProperty("timeUTC", text)
                addProperty("url", template.replace("{vehicleId}", id).replace("{time}", text))
            })
            time += 10_000
        }
    }
    return Response(body = body.toString())
}

/** Whether a snapshot range asked for before holds from..to of vehicle [id]. */
private fun requested(id: String, from: Date, to: Date): Boolean {
    @Suppress("UNCHECKED_CAST")
    return (StandInServer.state["vod.snapshotRequests"] as List<String>? ?: emptyList()).any { r ->
        val (vehicle, start, end) = r.split('|')
        vehicle == id && !from.before(vodTime(start)) && !to.after(vodTime(end))
    }
}

/** The picture of a snapshot the GET above names ("<time>.jpg" of a requested range): the plain pictures of
 *  data/vod/snapshots in turn, one per 10-second step, each vehicle starting on another. */
private fun snapshotImage(id: String, image: String): Response {
    val time = vodTime(image.removeSuffix(".jpg"))?.takeIf { requested(id, it, it) } ?: return error(404, "no snapshot $image of vehicle $id")
    val pictures = File(StandInServer.dataDir, "vod/snapshots").listFiles()!!.map { it.name }.sorted()
    return StandInServer.jpeg("vod/snapshots/" + pictures[((time.time / 10_000 + id.toLong()) % pictures.size).toInt()])
}

/** A clip request (vehicleId, startTimeUtc, endTimeUtc, online): kept as requested; the clip is at most two minutes. */
private fun requestClip(request: JsonObject): Response {
    val id = request["vehicleId"]?.asString ?: return error(400, "vehicleId is missing")
    if (cameras()[id] == null) return error(404, "no camera on vehicle $id")
    val start = vodTime(request["startTimeUtc"]?.asString) ?: return error(400, "startTimeUtc is missing or not a UTC time")
    val end = vodTime(request["endTimeUtc"]?.asString) ?: return error(400, "endTimeUtc is missing or not a UTC time")
    if (!end.after(start) || end.time - start.time > 2 * 60_000) return error(400, "the clip must end after it starts, within two minutes")
    @Suppress("UNCHECKED_CAST")
    val requests = StandInServer.state["vod.clipRequests"] as List<Map<String, Any>>? ?: emptyList()
    val key = "vod-${requests.size + 1}"
    StandInServer.state["vod.clipRequests"] = requests + mapOf(
        "id" to 10_000 + requests.size + 1, "key" to key, "vehicleId" to id.toInt(),
        "startTimeUtc" to request["startTimeUtc"].asString,
        "endTimeUtc" to request["endTimeUtc"].asString, "online" to (request["online"]?.asBoolean ?: false), "status" to "Requested",
    )
    return Response(body = JsonObject().apply { addProperty("key", key); addProperty("status", "Requested") }.toString())
}
