/*
 * Fetches an app's remote configuration on a background coroutine and delivers it through
 * callbacks. When no fresh body arrives, it falls back to the cached bytes or to a default the
 * caller supplies. Each request carries the last stored etag. A 200 response stores the new etag,
 * caches the body and then parses it. The default preference store and cache are keyed by appId
 * plus the environment name, so each environment keeps its own data. A vzc-instruction header is
 * reported through onAppUpdateAvailable, and a Required update stops any configuration from being
 * delivered.
 */
package com.telmera.module.vzcconfigmanager

import android.content.Context

import com.telmera.module.vzcconfigmanager.definitions.EnvironmentConfig
import com.telmera.module.vzcconfigmanager.definitions.LoggerExecutionMode
import com.telmera.module.vzcconfigmanager.definitions.PreferenceManager
import com.telmera.module.vzcconfigmanager.extensions.extractAppName
import com.telmera.module.vzcconfigmanager.extensions.normalizeVersion
import com.telmera.module.vzcconfigmanager.foundation.toApplicationConfig
import com.telmera.module.vzcconfigmanager.foundation.cache.ConfigurationCacheProvider
import com.telmera.module.vzcconfigmanager.foundation.cache.ConfigurationDataCache
import com.telmera.module.vzcconfigmanager.foundation.download.ConfigurationApi
import com.telmera.module.vzcconfigmanager.logger.Logger
import com.telmera.module.vzcconfigmanager.logger.LoggerStrategy
import com.telmera.module.vzcconfigmanager.logger.strategy.DebugLogger
import com.telmera.module.vzcconfigmanager.logger.strategy.ProdLogger
import com.telmera.vzcconfigmanager.models.UpdateType
import com.telmera.vzcconfigmanager.models.api.VzcApplicationConfig

import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import io.ktor.util.toMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default cache is built with whatever preferenceManager this instance receives, so a custom
 * preference store is shared with it.
 */
class ConfigurationManager(
    private val context: Context,
    private val appId: String,
    private val appVersion: String,
    private val environmentConfig: EnvironmentConfig = EnvironmentConfig.PROD_US,
    private val configurationApi: ConfigurationApi = ConfigurationApi(
        environmentConfig = environmentConfig
    ),
    private val preferenceManager: PreferenceManager = PreferenceManager(appId + environmentConfig.name,context),
    private val loggerMode: LoggerExecutionMode = LoggerExecutionMode.PROD,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val configurationDataCache: ConfigurationCacheProvider = ConfigurationDataCache(appId + environmentConfig.name, context, preferenceManager),
) {
    /**
     * This relies on loggerMode, a constructor property, already being set when the initializer
     * runs.
     */
    private val loggerStrategy = getLoggerStrategy()
    private val logger = Logger(loggerStrategy)

    fun getConfiguration(
        fallbackApplicationConfig: VzcApplicationConfig,
        onAppConfigurationAvailable: (VzcApplicationConfig) -> Unit,
        onAppUpdateAvailable: (UpdateType)->Unit = {}
    ) {
        val appName = appId.extractAppName()
        val appVer = appVersion.normalizeVersion()

        logger.log("extracted app name: '$appName'")
        // With no stored etag, an empty string is sent in its place.
        val previousTag = preferenceManager.get("etag")
        val previousTagOrEmpty = previousTag ?: ""
        logger.log("previousTagOrEmpty: '$previousTagOrEmpty'")

        // Each call launches in a new scope and returns at once. The callbacks are invoked later
        // from the coroutine running on dispatcher, not on the caller's thread.
        CoroutineScope(dispatcher).launch {
            val response = configurationApi.fetchApplicationConfig(appName, appVer, previousTagOrEmpty)

            when {
                /*
                region Falling back to the cached or default configuration because no usable data was obtained
                 */
                response == null -> {
                    onAppConfigurationAvailable(getCachedOrDefault(fallbackApplicationConfig))
                }

                // Any status other than 200, such as 304, lands here and is served from the cache
                // or the default.
                response != null && response.status != HttpStatusCode.OK -> {
                    val headers = response.headers
                    logger.log("Api Call Result error headers ${headers.toMap()}")

                    if (headers.contains("vzc-instruction")) {
                        // If the header does not map to an UpdateType, keyOf's null result skips
                        // the update callback and execution falls through to the fallback.
                        val updateType = UpdateType.keyOf(headers["vzc-instruction"].toString())
                        updateType?.let {
                            logger.log("update available $it found")
                            onAppUpdateAvailable(it)

                            // A Required update returns before onAppConfigurationAvailable runs,
                            // so the caller receives no configuration at all. Any other update
                            // type still gets one.
                            if (it == UpdateType.Required) {
                                return@launch
                            }
                        }
                    }

                    onAppConfigurationAvailable(getCachedOrDefault(fallbackApplicationConfig))
                }
                /*
                endregion
                 */
                else -> {
                    // The body is read as raw bytes so that the same bytes can be both cached and
                    // parsed.
                    val (body, headers) = response.call.body<ByteArray>() to response.headers
                    logger.log("Api Call Result headers ${headers.toMap()}")

                    if (headers.contains("vzc-instruction")) {
                        val instruction = UpdateType.keyOf(headers["vzc-instruction"].toString())
                        instruction?.let {
                            logger.log("update available $it found")
                            onAppUpdateAvailable(it)

                            // Returning here also skips saving the etag and caching the body.
                            if (it == UpdateType.Required) {
                                return@launch
                            }
                        }
                    }
                    // region Saving e tag
                    if (headers.contains("etag")) {
                        logger.log("E tag header is present available ${headers.contains("etag")}")
                        val eTag = headers["etag"]
                        // The etag is stored before the body is checked, so an empty 200 body
                        // still updates it.
                        preferenceManager.put("etag", eTag ?: "")
                        logger.log("Saving e tag result header ${headers["etag"] ?: ""}")
                    }
                    // endregion
                   if(body.isNotEmpty()){
                       // region caching byte array
                       configurationDataCache.save(body)
                       // endregion
                       onAppConfigurationAvailable(body.toApplicationConfig())
                   } else {
                       // An empty 200 body is treated like a failure, and the cache or the default
                       // is used instead.
                       onAppConfigurationAvailable(getCachedOrDefault(fallbackApplicationConfig))
                   }

                }
            }
        }
    }

    /**
     * Returns the fallback when the cache is null or empty. Otherwise it parses the cached bytes.
     */
    private fun getCachedOrDefault(defaultApplicationConfig: VzcApplicationConfig): VzcApplicationConfig {
        return configurationDataCache.get()?.let {
            if(it.isNotEmpty()){
                val applicationConfig = it.toApplicationConfig()
                // Marks the result as coming from the cache, so receivers can tell it apart from a
                // freshly fetched configuration.
                applicationConfig.cached = true
                applicationConfig
            } else {
                defaultApplicationConfig
            }
        } ?: defaultApplicationConfig
    }

    /**
     * The when covers both LoggerExecutionMode values, so adding a new mode requires a branch
     * here.
     */
    private fun getLoggerStrategy(): LoggerStrategy {
        return when (loggerMode) {
            LoggerExecutionMode.DEBUG -> DebugLogger()
            LoggerExecutionMode.PROD -> ProdLogger()
        }
    }
}
