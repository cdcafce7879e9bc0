package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The endpoints that the SelfInstall part's jobs call: the support API (base + "installs/api/") and
 * the video API (base + "install/"), answering from stubs/server/data/selfinstall.
 * devices/<serial>/{installationFlow,camera,controlunit}.json describe each known device (a serial
 * without its file is unknown: 404); vehicles.json is the fleet's vehicle list, searched and paged
 * as the request asks; vehicleinfo/<vehicleId>.json the cameras already on a vehicle. A DVR's controlunit.json
 * and the vehicle's cameras are read through the CP4 and KP2 parts' routes, which add the assignments they keep;
 * a camera reads as assigned and installed while it stands on a vehicle by those.
 */
internal fun registerSelfInstallRoutes() {
    val server = StandInServer
    val support = "/installs/api/v1"
    val video = "/install/v1"

    server.route("GET", "$support/csi/devices/{serialNumber}/installationFlow") { req ->
        deviceFile(req.params.getValue("serialNumber"), "installationFlow")
    }
    server.route("GET", "$support/camera/{esn}") { req ->
        val esn = req.params.getValue("esn").uppercase()
        val camera = deviceFile(esn, "camera").takeIf { it.status == 200 } ?: return@route Response(404)
        val onVehicle = assignedVehicle(esn) != null
        Response(body = JsonParser.parseString(camera.body).asJsonObject.apply {
            addProperty("isAssigned", onVehicle)
            addProperty("isInstalled", onVehicle)
        }.toString())
    }
    // Video API list: CameraModel (e.g. "kp2") keeps the vehicles that carry such a camera.
    server.route("GET", "$video/vehicle/list") { req ->
        vehiclePage(req, req.query["NumberOfRecords"], "cameraModels", req.query["CameraModel"])
    }
    // Support API list: installationFlow (e.g. "DigitalVideoRecorder") keeps the vehicles ready for it.
    server.route("GET", "$support/csi/vehicles") { req ->
        vehiclePage(req, req.query["numberOfRows"], "installationFlows", req.query["installationFlow"])
    }
    server.route("GET", "$support/csi/vehicles/{vehicleId}/controlunits") { req ->
        vehicles().firstOrNull { it.get("vehicleId").asString == req.params["vehicleId"] }
            ?.let { Response(body = it.toString()) } ?: Response(404)
    }
}

private fun selfInstallFile(path: String): Response =
    if (File(StandInServer.dataDir, "selfinstall/$path").isFile) StandInServer.json("selfinstall/$path") else Response(404)

private fun deviceFile(serialNumber: String, name: String) = selfInstallFile("devices/${serialNumber.uppercase()}/$name.json")

private fun vehicles(): List<JsonObject> =
    JsonParser.parseString(StandInServer.data("selfinstall/vehicles.json")).asJsonObject
        .getAsJsonArray("vehicles").map { it.asJsonObject }

/** Vehicles matching SearchBy (in label, VIN, ESN, client id or plate) and the kind filter, from Offset on. */
private fun vehiclePage(req: Request, rows: String?, kindField: String, kind: String?): Response {
    val search = req.query["SearchBy"].orEmpty().trim().lowercase()
    val matching = vehicles().filter { vehicle ->
        val texts = listOf("label", "vin", "esn", "clientVehicleId", "registrationNumber")
            .mapNotNull { vehicle.get(it)?.takeUnless { v -> v.isJsonNull }?.asString?.lowercase() }
        val kinds = vehicle.getAsJsonArray(kindField)?.map { it.asString.lowercase() }.orEmpty()
        (search.isEmpty() || texts.any { it.contains(search) }) && (kind == null || kind.lowercase() in kinds)
    }
    val offset = req.query["Offset"]?.toIntOrNull() ?: 0
    val page = matching.drop(offset).take(rows?.toIntOrNull() ?: matching.size)
    val body = JsonObject().apply {
        add("vehicles", JsonArray().apply { page.forEach { add(it) } })
        addProperty("totalRecords", matching.size)
    }
    return Response(body = body.toString())
}
