/*
 * Downloads a gzip-compressed JSON file through the overlay HTTP client, decompresses it as UTF-8
 * text and decodes it into VideoOverlayData. The whole flow runs on the IO dispatcher, and any
 * exception is returned as a failed Result instead of being thrown to the caller.
 */
package com.telmera.ve.data.network.eventDetail.videoNetwork

import com.telmera.ve.data.network.eventDetail.videoNetwork.model.VideoOverlayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Request
import java.io.IOException
import java.util.zip.GZIPInputStream

class OverlayExtractorRepository(
    val overlayExtractorOkHttpClient: OverlayExtractorOkHttpClient,
    val jsonParser: Json
) {

    /**
     * execute blocks the thread, so it is wrapped in the IO dispatcher, and a non-2xx status is
     * thrown as an IOException that the catch below turns into a failure.
     */
    suspend fun fetchAndProcessGzipFile(url: String): Result<VideoOverlayData> =
        withContext(Dispatchers.IO) { // Download and decompression run on the IO dispatcher

            return@withContext try {
                val request = Request.Builder().url(url).build()
                overlayExtractorOkHttpClient.client.newCall(request)
                    .execute()
                    .use { response ->
                        if (!response.isSuccessful) throw IOException("Unexpected code ${response.code}")

                        // The body is read fully into memory, the inner use closes the reader, and
                        // a null body becomes an IOException.
                        val overlayDataJson = response.body?.byteStream()
                            ?.let{ inputStream ->
                                GZIPInputStream(inputStream).bufferedReader(charset = Charsets.UTF_8).use {
                                    it.readText()
                                }
                            }
                            ?: throw IOException("Response body is null")

                        // Malformed or mismatched JSON throws here and is also caught below.
                        with(jsonParser) {
                            Result.success(decodeFromString<VideoOverlayData>(overlayDataJson))
                        }
                    }
            } catch (e: Exception) {
                // HTTP status, gzip, IO and parsing errors all end up in this failed Result.
                Result.failure(e)
            }
        }
}
