package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The DVR endpoints of the CP4 guide (support API, base + "installs/api/"): the snapshots of a
 * DVR's channels (stubs/server/data/cp4/snapshots/<dvr>.json) and the pictures their URLs name
 * (cp4/snapshots/<dvr>/<channel>.jpg), a camera's channel and position,
 * and the DVR's assignment to a vehicle. Each assignment changes the DVR as kept (its JSON text) in
 * [StandInServer.state], so that a later read of the DVR shows it.
 */
internal fun registerCp4Routes() {
    val server = StandInServer
    val support = "/installs/api/v1"

    server.route("GET", "$support/csi/controlunits/{serialNumber}/snapshots") { req ->
        val file = File(server.dataDir, "cp4/snapshots/${req.params.getValue("serialNumber").uppercase()}.json")
        if (!file.isFile) return@route Response(404)
        val channel = req.query["channelNumber"]?.toIntOrNull()
        val snapshots = JsonParser.parseString(file.readText()).asJsonArray
            .filter { channel == null || it.asJsonObject.get("channelNumber").asInt == channel }
        Response(body = JsonArray().apply { snapshots.forEach { add(it) } }.toString())
    }
    server.route("GET", "/installs/snapshots/{serialNumber}/{picture}") { req ->
        server.jpeg("cp4/snapshots/${req.params["serialNumber"]}/${req.params["picture"]}")
    }
    // A camera (path) on a channel of its DVR (body), in a position: 404 when the DVR does not
    // carry that camera, 409 when another of its cameras has the channel already.
    server.route("POST", "$support/csi/controlunits/{serialNumber}/camera") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        val dvr = dvr(body.get("controlUnitEsn").asString) ?: return@route Response(404)
        val cameras = dvr.getAsJsonArray("cameras").map { it.asJsonObject }
        val camera = cameras.firstOrNull { it.get("serialNumber").asString.equals(req.params["serialNumber"], true) }
            ?: return@route Response(404)
        val channel = body.get("channelNumber").asInt
        if (cameras.any { it !== camera && it.get("channelNumber")?.takeUnless { c -> c.isJsonNull }?.asInt == channel }) {
            return@route Response(409, """{"message":"Channel $channel already has a camera"}""")
        }
        camera.addProperty("channelNumber", channel)
        camera.addProperty("assignedFunction", body.get("assignedFunction").asString)
        keep(dvr)
        Response(204)
    }
    // The DVR onto a vehicle: 409 when another DVR is on that vehicle already.
    server.route("POST", "$support/csi/controlunits/{serialNumber}/vehicle-assignment") { req ->
        val serialNumber = req.params.getValue("serialNumber")
        val dvr = dvr(serialNumber) ?: return@route Response(404)
        val vehicleId = JsonParser.parseString(req.body).asJsonObject.get("vehicleId").asLong
        val taken = dvrSerialNumbers().filter { !it.equals(serialNumber, true) }
            .any { other -> dvr(other)?.get("vehicle")?.takeUnless { it.isJsonNull }?.asJsonObject?.get("vehicleId")?.asLong == vehicleId }
        if (taken) return@route Response(409, """{"message":"Vehicle $vehicleId already has a DVR"}""")
        val vehicle = JsonParser.parseString(server.data("selfinstall/vehicles.json")).asJsonObject.getAsJsonArray("vehicles")
            .map { it.asJsonObject }.firstOrNull { it.get("vehicleId").asLong == vehicleId } ?: return@route Response(404)
        dvr.add("vehicle", JsonObject().apply {
            addProperty("vehicleId", vehicleId)
            addProperty("vehicleTrackingId", vehicle.get("vehicleTrackingId").asString)
        })
        keep(dvr)
        Response(204)
    }
    // The DVR as changed here, else as its data file has it.
    server.route("GET", "$support/csi/controlunits/{serialNumber}") { req ->
        dvr(req.params.getValue("serialNumber"))?.let { Response(body = it.toString()) } ?: Response(404)
    }
}

private fun dvrFile(serialNumber: String) =
    File(StandInServer.dataDir, "selfinstall/devices/${serialNumber.uppercase()}/controlunit.json")

private fun dvrSerialNumbers() =
    File(StandInServer.dataDir, "selfinstall/devices").listFiles().orEmpty().filter { File(it, "controlunit.json").isFile }.map { it.name }

/** The DVR as kept, or a copy of its data file; null when there is none. */
private fun dvr(serialNumber: String): JsonObject? =
    ((StandInServer.state["cp4:dvr:${serialNumber.uppercase()}"] as String?) ?: dvrFile(serialNumber).takeIf { it.isFile }?.readText())
        ?.let { JsonParser.parseString(it).asJsonObject }

private fun keep(dvr: JsonObject) {
    StandInServer.state["cp4:dvr:${dvr.get("serialNumber").asString.uppercase()}"] = dvr.toString()
}
