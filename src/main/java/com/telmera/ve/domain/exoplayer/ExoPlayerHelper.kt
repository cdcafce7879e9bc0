/*
 * Builds ExoPlayer instances that read one URI through a disk cache, and reports their playback
 * position as a polling flow. getExoPlayer wraps the URI in a ProgressiveMediaSource whose data
 * sources come from LocalCacheDataSourceFactory. That factory fetches from the network or local
 * files through DefaultDataSource and writes fetched bytes into one SimpleCache, which every
 * factory shares through its companion object. currentProgressFlow only reads the player, so it
 * can be collected any time after getExoPlayer returns.
 */
package com.telmera.ve.domain.exoplayer

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.telmera.ve.data.model.videoDetail.PlayerPositionData
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow

class ExoPlayerHelper(
    private val application: Application
) {
    /**
     *  Returns a prepared [ExoPlayer] playing [uri] through the local cache
     */
    fun getExoPlayer(
        uri: Uri
    ): ExoPlayer {
        val videoPlayer = ExoPlayer.Builder(application).build()
        buildCacheMediaSource(uri).also { mediaSource ->
            videoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
            videoPlayer.setMediaSource(mediaSource)
            // prepare starts loading here, so the returned player is already buffering before the
            // caller starts playback.
            videoPlayer.prepare()
        }
        return videoPlayer
    }

    // Emits the player's position every 100 ms until cancelled
    fun currentProgressFlow(
        videoPlayer: ExoPlayer
    ): Flow<PlayerPositionData> = flow {
        // The loop ends only when the collecting coroutine is cancelled; delay is the suspension
        // point where that cancellation is checked.
        while (true) {
            // currentPositionPercent is a 0–1 fraction while bufferedPositionPercent stays on a
            // 0–100 scale: 30000 ms of 120000 ms gives 0.25, and half buffered gives 50. While
            // duration is still unknown it is negative, and max clamps the ratio to 0.
            emit(
                PlayerPositionData(
                    currentPosition = videoPlayer.currentPosition,
                    currentPositionPercent = max(
                        videoPlayer.currentPosition.toFloat() / videoPlayer.duration,
                        0F
                    ),
                    duration = videoPlayer.duration,
                    bufferedPosition = videoPlayer.bufferedPosition,
                    bufferedPositionPercent = videoPlayer.bufferedPercentage.toFloat()
                )
            )
            delay(100)
        }
    }.cancellable()

    private fun buildCacheMediaSource(
        uri: Uri
    ): ProgressiveMediaSource {
        val mediaItem = MediaItem.fromUri(uri)
        // Each load the progressive source starts gets a new CacheDataSource from the factory
        // below.
        return ProgressiveMediaSource.Factory(
            LocalCacheDataSourceFactory(application)
        ).createMediaSource(mediaItem)
    }

    private class LocalCacheDataSourceFactory(
        private val context: Context
    ) : DataSource.Factory {

        private val simpleCache = getInstance(context)
        /**
         * The sink stores fetched data as cache fragments of at most 5 MiB each.
         */
        private val cacheDataSink = CacheDataSink(
            simpleCache,
            5 * 1024 * 1024
        )
        private val fileDataSource = FileDataSource()

        private val defaultDataSourceFactory = DefaultDataSource.Factory(
            context,
            DefaultHttpDataSource.Factory().setUserAgent(
                Util.getUserAgent(context, "videoExperience")
            )
        )

        /**
         * SimpleCache locks its folder, so a second instance on the same folder would throw; every
         * factory therefore reuses this one.
         */
        companion object CacheSingleTon {
            private var cacheSingleton: SimpleCache? = null
            fun getInstance(context: Context): SimpleCache {
                if (cacheSingleton == null) {
                    // The cache lives in cacheDir/videoPlayer and evicts least recently used
                    // content once it exceeds 50 MiB.
                    cacheSingleton = SimpleCache(
                        File(context.cacheDir, "videoPlayer"),
                        LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024),
                        StandaloneDatabaseProvider(context)
                    )
                }
                return cacheSingleton!!
            }
        }

        /**
         * Reads try the cache first, and misses go upstream through the default source while the
         * sink stores the bytes. Cached data is read with the file source, and
         * FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache for the rest of a request after a cache
         * read error.
         */
        override fun createDataSource() = CacheDataSource(
            simpleCache,
            defaultDataSourceFactory.createDataSource(),
            fileDataSource,
            cacheDataSink,
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
