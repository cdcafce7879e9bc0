package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The coaching API endpoints of the driver profile (reveal.<env>.vehicle-portal.example/coachingbffapi/): drivers, one
 * driver, the last week's safety score, safety scores with KPI penalties, counters by severity and by KPI, behaviour
 * KPI types and counters, event counters and the paged event activities (comments). Answers come from
 * data/driverprofile: each driver's weeks are given as weeksAgo (0 = the current week, which starts on the locale's
 * first day of the week, as the app counts it) and dated here, so every range the app asks for finds its weeks; the
 * requested StartDateTime/EndDateTime, MinorEvents, Kpi and offset are applied to them.
 */
internal fun registerDriverProfileRoutes() {
    val base = "/coachingbffapi/v1"
    StandInServer.route("GET", "$base/drivers") { _ -> drivers() }
    StandInServer.route("GET", "$base/drivers/{driverId}") { req ->
        driver(req)?.let { d ->
            Response(body = JsonObject().apply {
                add("name", d["fullName"])
                add("emailAddress", d["emailAddress"])
                add("phoneNumber", d["phoneNumber"])
            }.toString())
        } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/driver-safety-profile/{driverId}/last-week-safety-score-summary") { req ->
        driver(req)?.let { lastWeekSafetyScore(it) } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/driver-safety-profile/{driverId}/safety-scores") { req ->
        driver(req)?.let { safetyScores(it, weeksIn(it, req)) } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/kpis/kpi-types-penalties") { _ -> kpiTypesPenalties() }
    StandInServer.route("GET", "$base/kpis/behaviour-kpi-types") { _ ->
        Response(body = JsonArray().apply {
            kpis().forEach { k -> add(JsonObject().apply { add("kpiTypeId", k["kpiTypeId"]); add("name", k["localizedName"]) }) }
        }.toString())
    }
    StandInServer.route("GET", "$base/kpis/{driverId}/counters-by-severity") { req ->
        driver(req)?.let { d ->
            val minor = req.query["MinorEvents"].toBoolean()
            val weeks = weeksIn(d, req)
            // Labels "1" (minor) to "4" (critical); minor events only when asked for.
            val labels = listOf("1", "2", "3", "4").filter { minor || it != "1" }
            counters(weeks, labels.associateWith { label -> { w: JsonObject -> w["severity"].asJsonObject[label]?.asLong ?: 0L } })
        } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/kpis/{driverId}/counters-by-kpi") { req ->
        driver(req)?.let { d ->
            val minor = req.query["MinorEvents"].toBoolean()
            val kpi = kpis().firstOrNull { it["kpiTypeId"].asString == req.query["Kpi"] }
                ?: return@route Response(400, """{"message":"unknown Kpi ${req.query["Kpi"]}"}""")
            val name = kpi["name"].asString
            counters(weeksIn(d, req), mapOf(name to { w: JsonObject -> kpiCount(w, name, minor) }))
        } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/kpis/{driverId}/behaviour-counters") { req ->
        driver(req)?.let { behaviourCounters(weeksIn(it, req), req.query["MinorEvents"].toBoolean()) } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/drivers/{driverId}/event-counters") { req ->
        driver(req)?.let { d ->
            val weeks = weeksIn(d, req)
            fun sum(name: String) = weeks.sumOf { it.second[name]?.asInt ?: 0 }
            Response(body = JsonObject().apply {
                addProperty("toReview", sum("toReview"))
                addProperty("coachable", sum("coachable"))
                addProperty("starredVideos", sum("starred"))
                addProperty("requestedVideos", sum("requested"))
            }.toString())
        } ?: notFound(req)
    }
    StandInServer.route("GET", "$base/drivers/{driverId}/event-activities") { req -> driver(req)?.let { eventActivities(it, req) } ?: notFound(req) }
}

private const val PAGE = 10

private fun allDrivers(): JsonObject = JsonParser.parseString(StandInServer.data("driverprofile/drivers.json")).asJsonObject

private fun kpis(): List<JsonObject> =
    JsonParser.parseString(StandInServer.data("driverprofile/kpis.json")).asJsonArray.map { it.asJsonObject }

private fun driver(req: Request): JsonObject? =
    allDrivers()["drivers"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == req.params["driverId"] }

private fun notFound(req: Request) = Response(404, """{"message":"no driver ${req.params["driverId"]}"}""")

private fun day() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/** The API's UTC times, with or without milliseconds. */
private fun parseUtc(text: String?): Date? = text?.let { t ->
    listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'").firstNotNullOfOrNull {
        runCatching { SimpleDateFormat(it, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(t) }.getOrNull()
    }
}

/** Midnight of the first day of the week [weeksAgo] weeks before the current one. */
private fun weekStart(weeksAgo: Int): Date = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0); clear(Calendar.MINUTE); clear(Calendar.SECOND); clear(Calendar.MILLISECOND)
    set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    add(Calendar.WEEK_OF_YEAR, -weeksAgo)
}.time

/** The driver's weeks whose start lies in the request's range (StartDateTime / EndDateTime, any case), each with its date. */
private fun weeksIn(driver: JsonObject, req: Request): List<Pair<String, JsonObject>> {
    fun param(name: String) = req.query.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
    val from = parseUtc(param("StartDateTime"))
    val to = parseUtc(param("EndDateTime"))
    return driver["weeks"].asJsonArray.map { it.asJsonObject }
        .map { weekStart(it["weeksAgo"].asInt) to it }
        .filter { (start, _) -> (from == null || !start.before(from)) && (to == null || !start.after(to)) }
        .sortedBy { it.first }
        .map { (start, week) -> day().format(start) to week }
}

private fun point(date: String, value: Number, extra: JsonObject.() -> Unit = {}) = JsonObject().apply {
    addProperty("date", date)
    addProperty("value", value)
    extra()
}

private fun kpiCount(week: JsonObject, name: String, minor: Boolean): Long =
    week["kpis"].asJsonObject[name]?.asJsonObject?.let { it["count"].asLong + if (minor) it["minor"].asLong else 0L } ?: 0L

/** Counter series by label, plus the DISTANCE (metres, with each week's accuracy) and coached series. */
private fun counters(weeks: List<Pair<String, JsonObject>>, series: Map<String, (JsonObject) -> Long>): Response {
    fun entry(label: String, value: (JsonObject) -> Long) = JsonObject().apply {
        addProperty("label", label)
        add("dataSeries", JsonArray().apply {
            weeks.forEach { (date, w) -> add(point(date, value(w)) { addProperty("isAccurate", w["accurate"].asBoolean) }) }
        })
    }
    val body = JsonArray().apply {
        series.forEach { (label, value) -> add(entry(label, value)) }
        add(entry("DISTANCE") { it["distance"].asLong })
        add(entry("coached") { it["coached"].asLong })
    }
    return Response(body = body.toString())
}

private fun drivers(): Response {
    val data = allDrivers()
    val drivers = JsonArray()
    data["drivers"].asJsonArray.map { it.asJsonObject }.forEach { d ->
        val lastWeek = d["weeks"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["weeksAgo"].asInt == 1 }
        drivers.add(JsonObject().apply {
            add("driver", JsonObject().apply { add("id", d["id"]); add("fullName", d["fullName"]) })
            add("driverSafetyScoreData", JsonObject().apply {
                add("lastCompletedWeekScore", lastWeek?.get("score"))
                add("fourWeeksTrend", d["fourWeeksTrend"])
                add("trendType", d["trendType"])
            })
        })
    }
    return Response(body = JsonObject().apply { add("drivers", drivers); add("metadata", data["metadata"]) }.toString())
}

/** The last completed week (weeksAgo 1). */
private fun lastWeekSafetyScore(d: JsonObject): Response {
    val week = d["weeks"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["weeksAgo"].asInt == 1 }
    val start = weekStart(1)
    val end = Calendar.getInstance().apply { time = start; add(Calendar.DAY_OF_YEAR, 6) }.time
    return Response(body = JsonObject().apply {
        addProperty("weekStart", day().format(start))
        addProperty("weekEnd", day().format(end))
        add("safetyScore", week?.get("score"))
        add("safetyScoreOffset", week?.get("offset"))
        add("trendType", d["trendType"])
        add("metadata", allDrivers()["metadata"])
    }.toString())
}

private fun safetyScores(d: JsonObject, weeks: List<Pair<String, JsonObject>>): Response {
    fun series(value: (JsonObject) -> JsonElement?, extra: (JsonObject, JsonObject) -> Unit = { _, _ -> }) = JsonArray().apply {
        weeks.forEach { (date, w) -> add(JsonObject().apply { addProperty("date", date); add("value", value(w)); extra(this, w) }) }
    }
    val penalties = JsonArray().apply {
        kpis().forEach { k ->
            val name = k["name"].asString
            add(JsonObject().apply {
                addProperty("label", name)
                add("dataSeries", JsonArray().apply {
                    weeks.forEach { (date, w) ->
                        w["kpis"].asJsonObject[name]?.asJsonObject?.let { add(point(date, it["penalty"].asDouble)) }
                    }
                })
            })
        }
    }
    return Response(body = JsonObject().apply {
        add("penalties", penalties)
        add("safetyScoreDataSeries", series({ it["score"] }) { o, w -> o.add("offset", w["offset"]) })
        add("trendlineDataSeries", series({ it["trendline"] }))
        add("coachedDataSeries", series({ it["coached"] }))
        add("metadata", allDrivers()["metadata"])
    }.toString())
}

private fun kpiTypesPenalties(): Response {
    val families = JsonArray()
    kpis().groupBy { it["family"].asString }.forEach { (family, items) ->
        families.add(JsonObject().apply {
            addProperty("localizedFamilyName", family)
            add("behaviours", JsonArray().apply {
                items.forEach { k ->
                    add(JsonObject().apply { add("name", k["name"]); add("localizedName", k["localizedName"]); add("maxPenalty", k["maxPenalty"]) })
                }
            })
        })
    }
    return Response(body = JsonObject().apply { add("families", families) }.toString())
}

/** The DRIVER_ACTIVITY family carries the distance driven (metres); the others count each KPI of their family. */
private fun behaviourCounters(weeks: List<Pair<String, JsonObject>>, minor: Boolean): Response {
    val families = JsonArray()
    families.add(JsonObject().apply {
        addProperty("name", "DRIVER_ACTIVITY")
        add("behaviours", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("name", "DISTANCE")
                addProperty("count", weeks.sumOf { it.second["distance"].asLong })
                addProperty("isAccurate", weeks.all { it.second["accurate"].asBoolean })
            })
        })
    })
    kpis().groupBy { it["family"].asString }.forEach { (family, items) ->
        families.add(JsonObject().apply {
            addProperty("name", family)
            add("behaviours", JsonArray().apply {
                items.forEach { k ->
                    add(JsonObject().apply {
                        add("name", k["localizedName"])
                        addProperty("count", weeks.sumOf { kpiCount(it.second, k["name"].asString, minor) })
                    })
                }
            })
        })
    }
    return Response(body = JsonObject().apply { add("families", families) }.toString())
}

/** The comments dated inside the range, newest first, one page of [PAGE] from the offset. */
private fun eventActivities(d: JsonObject, req: Request): Response {
    val from = parseUtc(req.query["startDateTime"])
    val to = parseUtc(req.query["endDateTime"])
    val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val now = System.currentTimeMillis()
    val matching = d["comments"].asJsonArray.map { it.asJsonObject }
        .map { Date(now - it["daysAgo"].asLong * 86_400_000L) to it }
        .filter { (time, _) -> (from == null || !time.before(from)) && (to == null || !time.after(to)) }
        .sortedByDescending { it.first }
    val offset = req.query["offset"]?.toIntOrNull() ?: 0
    val page = matching.drop(offset).take(PAGE)
    return Response(body = JsonObject().apply {
        add("data", JsonArray().apply {
            page.forEach { (time, c) ->
                add(JsonObject().apply {
                    add("content", c["content"])
                    add("event", JsonObject().apply {
                        addProperty("dateTime", utc.format(time))
                        add("behaviours", c["behaviours"])
                        add("severity", c["severity"])
                        add("details", JsonObject().apply { add("eventId", c["eventId"]) })
                    })
                })
            }
        })
        // The items of this page: the app asks for the next page while a page comes back full.
        addProperty("totalItems", page.size)
        addProperty("limit", PAGE)
        addProperty("offset", offset)
    }.toString())
}
