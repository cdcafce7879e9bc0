package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The endpoints of the CP2 and CP4 install guides: camera snapshots and the assignment of a camera
 * to its vehicle (video API, base + "install/"), and the DVR's snapshots, camera and vehicle
 * assignment (support API, base + "installs/api/"). They answer from stubs/server/data/cp2cp4 and
 * the self-install data beside it, and keep each assignment in [StandInServer.state] so that a
 * later read of the vehicle or the DVR shows it.
 */
internal fun registerCp2Cp4Routes() {
    val server = StandInServer
    val support = "/installs/api/v1"
    val video = "/install/v1"

    server.route("GET", "$video/camera/{controlUnitDrid}/{cameraChannel}/snapshot") { req ->
        Response(body = server.data("cp2cp4/snapshot.json")
            .replace("{controlUnitDrid}", req.params.getValue("controlUnitDrid"))
            .replace("{cameraChannel}", req.params.getValue("cameraChannel")))
    }
    // Road-facing camera onto a vehicle: refused (409) when the vehicle already has a camera on
    // channel 1, from its data or from an earlier assignment.
    server.route("POST", "$video/ctrlunit/assign") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        val vehicleId = body.get("vehicleId").asLong
        val cameras = vehicleCameras(vehicleId)
        if (cameras.any { it.get("channelNumber")?.asInt == 1 }) return@route Response(409)
        server.state["cp2:vehicle:$vehicleId:1"] = JsonObject().apply {
            addProperty("serialNumber", body.get("providerDeviceId").asString)
            addProperty("channelNumber", 1)
            addProperty("cameraModel", "CP2")
        }
        Response(201)
    }
    // Driver-facing camera onto the control unit of a vehicle: refused when it already has one on
    // channel 2.
    server.route("POST", "$video/ctrlunit/assign/camera") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        val controlUnitId = body.get("controlUnitId").asInt
        val vehicleId = vehicleIdOfControlUnit(controlUnitId) ?: return@route Response(404)
        if (vehicleCameras(vehicleId).any { it.get("channelNumber")?.asInt == 2 }) return@route Response(409)
        server.state["cp2:vehicle:$vehicleId:2"] = JsonObject().apply {
            addProperty("serialNumber", body.get("serialNumber").asString)
            addProperty("channelNumber", 2)
            addProperty("cameraModel", "CP2-DFC")
        }
        Response(204)
    }
    // The cameras on a vehicle: its data file with the cameras assigned since.
    server.route("GET", "$video/ctrlunit/vehicle/{vehicleId}") { req ->
        val vehicleId = req.params.getValue("vehicleId").toLong()
        val info = vehicleInfo(vehicleId) ?: return@route Response(404)
        info.add("cameras", JsonArray().apply { vehicleCameras(vehicleId).forEach { add(it) } })
        Response(body = info.toString())
    }
}

/** The cameras of a vehicle: the self-install data, or this part's own (vehicles with a CP2 camera). */
private fun vehicleInfoFile(vehicleId: Long) = listOf("selfinstall", "cp2cp4")
    .map { File(StandInServer.dataDir, "$it/vehicleinfo/$vehicleId.json") }
    .firstOrNull { it.isFile } ?: File(StandInServer.dataDir, "cp2cp4/vehicleinfo/$vehicleId.json")

/** The vehicle's control unit and cameras as its data file has them; a vehicle given a camera here gets an empty one. */
private fun vehicleInfo(vehicleId: Long): JsonObject? {
    val file = vehicleInfoFile(vehicleId)
    if (file.isFile) return JsonParser.parseString(file.readText()).asJsonObject
    if (StandInServer.state.keys.none { it.startsWith("cp2:vehicle:$vehicleId:") }) return null
    return JsonObject().apply {
        addProperty("providerDeviceId", "")
        addProperty("controlUnitId", vehicleId)
        addProperty("hasDriverFaceCamera", false)
    }
}

private fun vehicleCameras(vehicleId: Long): List<JsonObject> {
    val file = vehicleInfoFile(vehicleId)
    val fromData = if (file.isFile) {
        JsonParser.parseString(file.readText()).asJsonObject.getAsJsonArray("cameras").map { it.asJsonObject }
    } else {
        emptyList()
    }
    val assigned = StandInServer.state.filterKeys { it.startsWith("cp2:vehicle:$vehicleId:") }.values.map { it as JsonObject }
    return fromData + assigned
}

private fun vehicleIdOfControlUnit(controlUnitId: Int): Long? =
    listOf("selfinstall", "cp2cp4").flatMap { File(StandInServer.dataDir, "$it/vehicleinfo").listFiles().orEmpty().toList() }
        .firstOrNull { JsonParser.parseString(it.readText()).asJsonObject.get("controlUnitId")?.asInt == controlUnitId }
        ?.nameWithoutExtension?.toLong()
