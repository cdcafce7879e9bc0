/*
 * Builds an ExoPlayer for one URI whose media is read through a disk cache shared by every player
 * in the process. getExoPlayer sets the custom load control and seek steps, attaches a progressive
 * source built over LocalCacheDataSourceFactory, and prepares the player before returning it. The
 * factory's companion lazily creates one SimpleCache, its database provider and its directory, so
 * all factory instances reuse them.
 */
package com.telmera.ve.exoplayer

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

@SuppressLint("UnsafeOptInUsageError")
class ExoPlayerHelper(
    private val application: Application
) : IExoPlayerHelper {

    override fun getExoPlayer(uri: Uri): ExoPlayer {
        val player = ExoPlayer.Builder(application)
            .setLoadControl(buildBufferedLoadControl())
            .setSeekBackIncrementMs(PLAYER_SEEK_BACK_AND_FORWARD_MILLISECONDS)
            .setSeekForwardIncrementMs(PLAYER_SEEK_BACK_AND_FORWARD_MILLISECONDS)
            .build()
        player.setMediaSource(buildCacheMediaSource(application, uri))
        // Preparing here starts loading before the caller attaches a view; no reference is kept,
        // so releasing the player is the caller's job.
        player.prepare()
        return player
    }

    private fun buildCacheMediaSource(application: Application, uri: Uri): ProgressiveMediaSource {
        val mediaItem = MediaItem.fromUri(uri)
        return ProgressiveMediaSource
            .Factory(LocalCacheDataSourceFactory(application))
            .createMediaSource(mediaItem)
    }

    private fun buildBufferedLoadControl(): DefaultLoadControl {
        // The allocator trims on reset and hands out 64 KiB segments; playback keeps 15 to 40 s
        // buffered, starts after 7 s, or after 1 s following a rebuffer, and time targets take
        // priority over the byte cap.
        return DefaultLoadControl.Builder().setAllocator(
            DefaultAllocator(
                true,
                65536
            )
        )
            .setBufferDurationsMs(
                MIN_BUFFER_MS,
                MAX_BUFFER_MS,
                BUFFER_FOR_PLAYBACK_MS,
                BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }

    private class LocalCacheDataSourceFactory(private val context: Context) : DataSource.Factory {
        /**
         * SimpleCache locks its directory, so a second instance over the same folder would fail;
         * this lazy holder creates just one per process.
         */
        companion object CacheSingleTon {
            private var downloadDirectory: File? = null
            private var cacheSingleton: SimpleCache? = null
            private var databaseProvider: DatabaseProvider? = null

            fun getInstance(context: Context): SimpleCache {
                if (cacheSingleton == null) {
                    // Least-recently-used entries are evicted once the cache passes 50 * 1024 *
                    // 1024 = 52,428,800 bytes.
                    cacheSingleton = SimpleCache(
                        getDownloadDirectory(context),
                        LeastRecentlyUsedCacheEvictor(50 * 1024 * 1024),
                        getDatabaseProvider(context)
                    )
                }
                return cacheSingleton!!
            }

            private fun getDatabaseProvider(context: Context): DatabaseProvider {
                if (databaseProvider == null) {
                    databaseProvider = StandaloneDatabaseProvider(context)
                }
                return databaseProvider!!
            }

            private fun getDownloadDirectory(context: Context): File {
                if (downloadDirectory == null) {
                    // getExternalFilesDir returns null when external storage is unavailable, so
                    // internal filesDir is the fallback.
                    downloadDirectory = context.getExternalFilesDir(null)
                    if (downloadDirectory == null) {
                        downloadDirectory = context.filesDir
                    }
                }
                return downloadDirectory!!
            }
        }

        /**
         * After a cache error, the rest of that request skips the cache and reads upstream
         * directly.
         */
        private val COMPATIBLE_FLAGS = CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
        private val exoSimpleCache: SimpleCache = getInstance(context)
        /**
         * Fetched data is written into cache files of at most 5,242,880 bytes (5 MiB) each.
         */
        private val cacheDataSink = CacheDataSink(exoSimpleCache, 5242880L)
        private val fileDataSource = FileDataSource()
        private val defaultDataSourceFactory: DefaultDataSource.Factory

        init {
            // The user agent joins the given name with device and library details and is sent on
            // HTTP requests.
            val userAgent = Util.getUserAgent(context, "videoExperience")
            defaultDataSourceFactory = DefaultDataSource.Factory(
                this.context,
                DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            )
        }

        override fun createDataSource(): DataSource {
            // fileDataSource reads cached spans, cacheDataSink stores what upstream returns, and
            // the null means no event listener.
            return CacheDataSource(
                exoSimpleCache, defaultDataSourceFactory.createDataSource(),  // Read network data only if cache is not available.
                fileDataSource, cacheDataSink, COMPATIBLE_FLAGS, null
            )
        }
    }

    companion object {
        private const val PLAYER_SEEK_BACK_AND_FORWARD_MILLISECONDS = 5_000L
        private const val MIN_BUFFER_MS = 15000
        private const val MAX_BUFFER_MS = 40000
        private const val BUFFER_FOR_PLAYBACK_MS = 7000
        private const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 1000
    }
}
