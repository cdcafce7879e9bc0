/*
 * Bridges a caller's VzcSelfInstallContract into SelfInstallActivity and turns what the activity
 * returns into a VzcSelfInstallResult. Before building the launch intent, createIntent registers
 * the input in Koin so code inside the activity can resolve an EntryPointProvider and a
 * StatementOfWorkIdProvider built from it. The input's subtype then picks the starting route.
 * parseResult reads the activity's result extra and falls back to InstallFail when nothing usable
 * comes back.
 */
package com.telmera.selfinstall.contract

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.telmera.selfinstall.domain.model.VzcSelfInstallResult
import com.telmera.selfinstall.navigation.Route
import com.telmera.selfinstall.navigation.SelfInstallActivity
import com.telmera.selfinstall.network.utils.StatementOfWorkIdProvider
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

class VzcSelfInstallResultContract :
    ActivityResultContract<VzcSelfInstallContract, VzcSelfInstallResult>() {

    override fun createIntent(context: Context, input: VzcSelfInstallContract): Intent {
        // Runs before the intent is built, so the activity's Koin lookups see this input instead
        // of one registered by an earlier launch.
        provideEntryPoint(input)
        return when (input) {
            is VzcSelfInstallContract.StandAlone ->
                SelfInstallActivity.newIntent(context, Route.ScanDeviceRoute)

            is VzcSelfInstallContract.CameraSwapProInstaller,
            is VzcSelfInstallContract.ExtendedViewCameras,
            is VzcSelfInstallContract.ExtendedViewCamerasAddOns,
            is VzcSelfInstallContract.SmartWitness ->
                SelfInstallActivity.newIntent(context, Route.EsnCheckRoute)

            is VzcSelfInstallContract.CameraRealignment -> {
                SelfInstallActivity.newIntent(
                    context,
                    Route.RealignmentRoute(
                        camerasEsn = input.camerasEsn,
                        vehicleEsn = input.vehicleEsn
                    )
                )
            }
        }
    }

    private fun provideEntryPoint(contract: VzcSelfInstallContract) {
        val koinApplication = GlobalContext.getKoinApplicationOrNull()
        val selfInstallModule = module {
            single { EntryPointProvider(contract, LocalCache()) }
            single { StatementOfWorkIdProvider(contract.statementOfWorkId) }

        }
        // allowOverride replaces the definitions from a prior launch; if Koin has not been
        // started, the call is skipped and nothing is registered.
        koinApplication?.koin?.loadModules(listOf(selfInstallModule), allowOverride = true)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): VzcSelfInstallResult {
        val parcelable: Parcelable? = intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("VzcSelfInstallResult", VzcSelfInstallResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("VzcSelfInstallResult")
            }
        }
        // The result code is not consulted: a missing intent, a missing extra or a null value all
        // map to InstallFail.
        return parcelable as VzcSelfInstallResult? ?: VzcSelfInstallResult.InstallFail
    }
}
