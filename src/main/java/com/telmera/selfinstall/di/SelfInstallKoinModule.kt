/*
 * Registers the self-install utilities in a Koin module passed in by the caller: a Wi-Fi
 * connection helper chosen by OS level, preference and region helpers, and a media player. The
 * single definitions are created once, on first lookup, and then shared. The player is a factory,
 * so every lookup gets a new instance.
 */
package com.telmera.selfinstall.di

import android.os.Build
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.selfinstall.util.Android10PlusWifiConnectionUtil
import com.telmera.selfinstall.util.Android9WifiConnectionUtil
import com.telmera.selfinstall.util.RegionInfo
import com.telmera.selfinstall.util.RegionInfoImp
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.WifiConnectionUtil
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

internal object SelfInstallKoinModule : Function1<Module, Unit> {

    override fun invoke(koinModule: Module) {
        koinModule.apply {

            single<WifiConnectionUtil> {
                // Q is API level 29; on 29 or later the Android 10+ helper is built, on older
                // levels the Android 9 helper, and both are exposed as WifiConnectionUtil.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Android10PlusWifiConnectionUtil(
                        context = androidContext(),
                        logger = get()
                    )
                } else {
                    Android9WifiConnectionUtil(
                        context = androidContext(),
                        logger = get()
                    )
                }
            }

            single {
                SharedPreferencesUtil(androidContext())
            }

            single<RegionInfo> {
                RegionInfoImp()
            }

            // Every injection builds a separate ExoPlayer, so the receiver owns its release.
            factory<Player> {
                ExoPlayer.Builder(androidContext()).build()
            }
        }
    }
}
