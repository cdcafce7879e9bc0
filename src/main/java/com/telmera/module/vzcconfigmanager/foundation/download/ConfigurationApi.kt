package com.telmera.module.vzcconfigmanager.foundation.download

import com.telmera.module.vzcconfigmanager.definitions.EnvironmentConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders

/**
 * The configuration service: one GET per app and version, sending the last etag; null when the call fails.
 */
class ConfigurationApi(
    private val environmentConfig: EnvironmentConfig,
    private val client: HttpClient = HttpClient(OkHttp),
) {
    suspend fun fetchApplicationConfig(appName: String, appVersion: String, eTag: String): HttpResponse? =
        try {
            client.get("${environmentConfig.baseUrl}api/v1/configuration/$appName/$appVersion") {
                // An empty etag means none is known yet, so the If-None-Match header is left out.
                if (eTag.isNotEmpty()) header(HttpHeaders.IfNoneMatch, eTag)
            }
        } catch (e: Exception) {
            null
        }
}
