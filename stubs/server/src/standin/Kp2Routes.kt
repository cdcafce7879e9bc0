package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The endpoints of the KP2 and CP2 install guides, camera realignment and camera swap: snapshots,
 * camera assignment and the cameras of a vehicle on the video API (base + "install/"), the
 * compatibility check, swap validation and swap on the support API (base + "installs/api/").
 * selfinstall/snapshots/<providerDeviceId>-<channel>.json is a control unit's snapshot answer (none: 404),
 * and the .jpg of that name the picture its URL names;
 * kp2/compatibility.json lists the camera/vehicle pairs that cannot be assigned. The cameras and
 * vehicles are those of the self-install data (selfinstall/devices, vehicles.json, vehicleinfo).
 * Assignments and swaps are kept in [StandInServer.state] ("kp2.assignment.<serialNumber>" = vehicle
 * id, "kp2.swap.<vehicle imei>" = the swap request, which takes the old camera off), so later checks and
 * camera and vehicle reads see them.
 */
internal fun registerKp2Routes() {
    val server = StandInServer
    val support = "/installs/api/v1"
    val video = "/install/v1"

    server.route("GET", "$video/camera/{controlUnitDrid}/{cameraChannel}/snapshot") { req ->
        val path = "selfinstall/snapshots/${req.params["controlUnitDrid"]}-${req.params["cameraChannel"]}.json"
        if (File(server.dataDir, path).isFile) server.json(path) else Response(404)
    }
    server.route("GET", "/install/snapshots/{picture}") { req -> server.jpeg("selfinstall/snapshots/${req.params["picture"]}") }
    // Road-facing assignment: the camera is named by its provider device id.
    server.route("POST", "$video/ctrlunit/assign") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        val serialNumber = cameraFiles().entries
            .firstOrNull { it.value.get("providerDeviceID")?.asString == body.get("providerDeviceId")?.asString }?.key
        assign(serialNumber, body.get("vehicleId").asLong, created = 201)
    }
    // Driver-facing assignment: the camera is named by its serial number, the vehicle by its control unit.
    server.route("POST", "$video/ctrlunit/assign/camera") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        val vehicleId = vehicleInfos().entries
            .firstOrNull { it.value.get("controlUnitId")?.asInt == body.get("controlUnitId").asInt }?.key
        if (vehicleId == null) Response(404) else assign(body.get("serialNumber").asString, vehicleId, created = 204)
    }
    // The cameras on a vehicle: its data with the cameras assigned since; a vehicle without data that
    // was given a camera here has a control unit of its own.
    server.route("GET", "$video/ctrlunit/vehicle/{vehicleId}") { req ->
        val vehicleId = req.params.getValue("vehicleId").toLong()
        val cameras = vehicleCameras(vehicleId)
        val info = vehicleInfos()[vehicleId] ?: if (cameras.isEmpty()) return@route Response(404) else JsonObject().apply {
            addProperty("providerDeviceId", "")
            addProperty("controlUnitId", vehicleId)
            addProperty("hasDriverFaceCamera", false)
        }
        info.add("cameras", JsonArray().apply { cameras.forEach { add(it) } })
        Response(body = info.toString())
    }
    // The camera named by its provider device id: 409 when it is already assigned to the vehicle,
    // 422 when it cannot be, 200 otherwise.
    server.route("GET", "$support/Compatibility/camera/{providerDeviceId}/vehicle/{vehicleId}") { req ->
        val serialNumber = cameraFiles().entries.firstOrNull { (_, camera) ->
            camera.get("providerDeviceID").asString.let { it.isNotEmpty() && it == req.params["providerDeviceId"] }
        }?.key ?: return@route Response(404)
        val vehicleId = req.params.getValue("vehicleId").toLong()
        when {
            assignedVehicle(serialNumber) == vehicleId -> Response(409)
            !compatible(serialNumber, vehicleId) -> Response(422)
            else -> Response(200)
        }
    }
    server.route("GET", "$support/camera/swap/validate") { req ->
        val messages = swapProblems(req.query["oldEsn"].orEmpty(), req.query["newEsn"].orEmpty(), req.query["vtuEsn"]?.toLongOrNull())
        Response(body = JsonObject().apply {
            add("validationMessages", JsonArray().apply { messages.forEach { add(JsonObject().apply { addProperty("message", it) }) } })
        }.toString())
    }
    server.route("POST", "$support/camera/swap") { req ->
        val body = JsonParser.parseString(req.body).asJsonObject
        val imei = body.get("vtuEsn").asLong
        val messages = swapProblems(body.get("oldEsn").asString, body.get("newEsn").asString, imei)
        if (messages.isEmpty()) {
            server.state["kp2.swap.$imei"] = body.toString()
            vehicles().firstOrNull { it.get("imei").asLong == imei }?.let { server.state["kp2.assignment.${body.get("newEsn").asString}"] = it.get("vehicleId").asLong }
            server.state.remove("kp2.assignment.${body.get("oldEsn").asString}")
        }
        Response(body = JsonObject().apply {
            addProperty("swapSuccess", messages.isEmpty())
            addProperty("superLibraSuccess", messages.isEmpty())
            addProperty("message", messages.joinToString().ifEmpty { null })
        }.toString())
    }
}

private fun assign(serialNumber: String?, vehicleId: Long, created: Int): Response {
    val camera = serialNumber?.let { cameraFiles()[it] } ?: return Response(404)
    val channel = camera.get("channelNumber").asInt
    return when {
        assignedVehicle(serialNumber) == vehicleId -> Response(400, """{"message":"Camera $serialNumber is already assigned to vehicle $vehicleId"}""")
        // the vehicle has another camera on that channel
        vehicleCameras(vehicleId).any { it.get("channelNumber")?.asInt == channel } -> Response(409)
        !compatible(serialNumber, vehicleId) -> Response(400, """{"message":"Camera $serialNumber cannot be assigned to vehicle $vehicleId"}""")
        else -> {
            StandInServer.state["kp2.assignment.$serialNumber"] = vehicleId
            Response(created)
        }
    }
}

/** The cameras of the vehicle's data that are still on it, then those assigned to it here. */
private fun vehicleCameras(vehicleId: Long): List<JsonObject> {
    val fromData = vehicleInfos()[vehicleId]?.getAsJsonArray("cameras")?.map { it.asJsonObject }.orEmpty()
        .filter { assignedVehicle(it.get("serialNumber").asString) == vehicleId }
    val cameraFiles = cameraFiles()
    val assigned = StandInServer.state.filter { (key, value) -> key.startsWith("kp2.assignment.") && value == vehicleId }.keys
        .map { it.removePrefix("kp2.assignment.") }
        .filter { serial -> fromData.none { it.get("serialNumber").asString == serial } }
        .mapIndexed { i, serial ->
            val camera = cameraFiles.getValue(serial)
            JsonObject().apply {
                addProperty("cameraId", fromData.size + i + 1)
                addProperty("serialNumber", serial)
                addProperty("channelNumber", camera.get("channelNumber").asInt)
                addProperty("cameraModel", camera.get("model").asString)
            }
        }
    return fromData + assigned
}

/** The vehicle a camera stands on: the one this server assigned it to, else the one the vehicle data shows (none once swapped out). */
internal fun assignedVehicle(serialNumber: String): Long? =
    StandInServer.state["kp2.assignment.$serialNumber"] as Long?
        ?: vehicleInfos().entries.firstOrNull { (_, info) ->
            info.getAsJsonArray("cameras").any { it.asJsonObject.get("serialNumber").asString == serialNumber }
        }?.key?.takeIf {
            StandInServer.state.none { (key, swap) ->
                key.startsWith("kp2.swap.") && JsonParser.parseString(swap as String).asJsonObject.get("oldEsn").asString == serialNumber
            }
        }

private fun compatible(serialNumber: String, vehicleId: Long): Boolean =
    JsonParser.parseString(StandInServer.data("kp2/compatibility.json")).asJsonObject.getAsJsonArray("incompatible")
        .map { it.asJsonObject }
        .none { it.get("serialNumber").asString == serialNumber && it.get("vehicleId").asLong == vehicleId }

/** Why the installed camera cannot be swapped for the new one on the vehicle with this IMEI (nothing: it can). */
private fun swapProblems(oldEsn: String, newEsn: String, imei: Long?): List<String> {
    val vehicleId = vehicles().firstOrNull { it.get("imei").asLong == imei }?.get("vehicleId")?.asLong
        ?: return listOf("No vehicle with IMEI $imei")
    if (newEsn !in cameraFiles()) return listOf("Camera $newEsn is unknown")
    return buildList {
        if (assignedVehicle(oldEsn) != vehicleId) add("Camera $oldEsn is not installed on vehicle $vehicleId")
        if (assignedVehicle(newEsn) != null) add("Camera $newEsn is already installed")
        if (!compatible(newEsn, vehicleId)) add("Camera $newEsn cannot be installed on vehicle $vehicleId")
    }
}

private fun cameraFiles(): Map<String, JsonObject> =
    File(StandInServer.dataDir, "selfinstall/devices").listFiles().orEmpty()
        .filter { File(it, "camera.json").isFile }
        .associate { it.name to JsonParser.parseString(File(it, "camera.json").readText()).asJsonObject }

private fun vehicleInfos(): Map<Long, JsonObject> =
    File(StandInServer.dataDir, "selfinstall/vehicleinfo").listFiles().orEmpty()
        .associate { it.nameWithoutExtension.toLong() to JsonParser.parseString(it.readText()).asJsonObject }

private fun vehicles(): List<JsonObject> =
    JsonParser.parseString(StandInServer.data("selfinstall/vehicles.json")).asJsonObject
        .getAsJsonArray("vehicles").map { it.asJsonObject }
