/*
 * Declares the Koin dependency graph for the self-install screens. presentationModule gives each
 * screen's view model a constructor-based definition and supplies the IO dispatcher those view
 * models take. selfInstallModule pulls its bindings in from selfInstallModuleDeclaration: one
 * shared Wi-Fi helper picked by Android version, shared preferences and region helpers, and a new
 * media player for every request. Both modules must be loaded together with an Android context,
 * because the non-view-model bindings read androidContext() and the view models may depend on
 * them.
 */
package com.telmera.selfinstall.di

import com.telmera.selfinstall.ui.cameraRealignment.RealignmentViewModel
import com.telmera.selfinstall.ui.cameraRealignment.cp2.Cp2DfcRealignmentViewModel
import com.telmera.selfinstall.ui.congratulations.CongratulationsViewModel
import com.telmera.selfinstall.ui.cp2.cameraAlignment.Cp2DfcAlignmentViewModel
import com.telmera.selfinstall.ui.cp2.cameraAlignment.Cp2RfcAlignmentViewModel
import com.telmera.selfinstall.ui.cp2.cameraIdentified.Cp2RfcIdentifiedViewModel
import com.telmera.selfinstall.ui.cp2.confirmation.Cp2ConfirmationViewModel
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2DfcInstallGuideViewModel
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2DfcSetupViewModel
import com.telmera.selfinstall.ui.cp2.installGuide.Cp2RfcInstallGuideViewModel
import com.telmera.selfinstall.ui.cp2.placement.Cp2RfcPlacementViewModel
import com.telmera.selfinstall.ui.cp2.tidyWires.Cp2RfcTidyWiresViewModel
import com.telmera.selfinstall.ui.cp2.windshield.Cp2RfcWindshieldViewModel
import com.telmera.selfinstall.ui.cp4.EvcVehicleListViewModel
import com.telmera.selfinstall.ui.cp4.assignment.Cp4AssignDevicesViewModel
import com.telmera.selfinstall.ui.cp4.beforeyoubegin.Cp4BeforeBeginViewModel
import com.telmera.selfinstall.ui.cp4.checkalignment.Cp4CheckAlignmentViewModel
import com.telmera.selfinstall.ui.cp4.congratulations.Cp4CongratulationsViewModel
import com.telmera.selfinstall.ui.cp4.dvrstatus.Cp4DvrStatusViewModel
import com.telmera.selfinstall.ui.cp4.monitorinstall.Cp4MonitorInstallViewModel
import com.telmera.selfinstall.ui.cp4.selectchannel.Cp4SelectChannelViewModel
import com.telmera.selfinstall.ui.cp4.setupcameras.Cp4SetupCamerasViewModel
import com.telmera.selfinstall.ui.esnCheck.EsnCheckViewModel
import com.telmera.selfinstall.ui.kp2.beforeBegin.Kp2BeforeBeginViewModel
import com.telmera.selfinstall.ui.kp2.cameraPreview.Kp2CameraPreviewViewModel
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2AlignmentViewModel
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2AssignmentViewModel
import com.telmera.selfinstall.ui.kp2.installGuide.Kp2InstallGuideViewModel
import com.telmera.selfinstall.ui.manualInput.ManualInputViewModel
import com.telmera.selfinstall.ui.scanInput.ScanDeviceViewModel
import com.telmera.selfinstall.ui.swapCamera.confirmation.SwapConfirmationViewModel
import com.telmera.selfinstall.ui.swapCamera.remove.SwapRemoveViewModel
import com.telmera.selfinstall.ui.troubleshoot.TroubleshootViewModel
import com.telmera.selfinstall.ui.vehicleList.VehicleListViewModel

import android.os.Build
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.telmera.selfinstall.util.Android10PlusWifiConnectionUtil
import com.telmera.selfinstall.util.Android9WifiConnectionUtil
import com.telmera.selfinstall.util.RegionInfo
import com.telmera.selfinstall.util.RegionInfoImp
import com.telmera.selfinstall.util.SharedPreferencesUtil
import com.telmera.selfinstall.util.WifiConnectionUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * viewModelOf resolves every constructor parameter through get(). Each view model's dependencies
 * therefore need a definition in some loaded module, and a missing one fails only when that view
 * model is first requested, not when the module loads.
 */
val presentationModule = module {
    // Dispatcher handed to the view models below
    factory<CoroutineDispatcher> { Dispatchers.IO }

    // A view model created by Koin stays tied to the ViewModelStoreOwner that requested it, so a
    // screen gets the same instance again across configuration changes until that owner is
    // cleared.
    viewModelOf(::EsnCheckViewModel)
    viewModelOf(::ScanDeviceViewModel)
    viewModelOf(::ManualInputViewModel)
    viewModelOf(::VehicleListViewModel)
    viewModelOf(::Cp2RfcInstallGuideViewModel)
    viewModelOf(::Cp2RfcIdentifiedViewModel)
    viewModelOf(::Cp2RfcPlacementViewModel)
    viewModelOf(::Cp2RfcWindshieldViewModel)
    viewModelOf(::Cp2RfcAlignmentViewModel)
    viewModelOf(::Cp2RfcTidyWiresViewModel)
    viewModelOf(::Cp2DfcSetupViewModel)
    viewModelOf(::Cp2DfcInstallGuideViewModel)
    viewModelOf(::Cp2DfcAlignmentViewModel)
    viewModelOf(::Cp2ConfirmationViewModel)

    viewModelOf(::EvcVehicleListViewModel)
    viewModelOf(::Cp4MonitorInstallViewModel)
    viewModelOf(::Cp4BeforeBeginViewModel)
    viewModelOf(::Cp4DvrStatusViewModel)
    viewModelOf(::Cp4SetupCamerasViewModel)
    viewModelOf(::Cp4SelectChannelViewModel)
    viewModelOf(::Cp4CheckAlignmentViewModel)
    viewModelOf(::Cp4AssignDevicesViewModel)
    viewModelOf(::Cp4CongratulationsViewModel)

    // KP2 ViewModels
    viewModelOf(::Kp2BeforeBeginViewModel)
    // These entries are not grouped under the realignment heading below, though the camera preview
    // view model is.
    viewModelOf(::Kp2InstallGuideViewModel)
    viewModelOf(::Kp2AlignmentViewModel)
    viewModelOf(::Kp2AssignmentViewModel)

    // Realignment ViewModels
    viewModelOf(::RealignmentViewModel)
    viewModelOf(::Kp2CameraPreviewViewModel)
    viewModelOf(::Cp2DfcRealignmentViewModel)

    // Swap Camera ViewModels
    viewModelOf(::SwapRemoveViewModel)
    viewModelOf(::SwapConfirmationViewModel)
    viewModelOf(::CongratulationsViewModel)

    viewModelOf(::TroubleshootViewModel)
}

/**
 * With createdAtStart set to false, no single in this module is built at startKoin. Each one is
 * created on its first get(), so for example the Wi-Fi helper checks the SDK version only when
 * first requested.
 */
val selfInstallModule = module(
    createdAtStart = false
) {
    // Calling the extension with this module as receiver puts all of its definitions into
    // selfInstallModule.
    selfInstallModuleDeclaration()
}

/**
 * The self-install bindings that are not view models. androidContext() requires the Android
 * context to be registered with Koin first.
 */
internal fun Module.selfInstallModuleDeclaration() {
    // As a single, only the first resolution picks the variant, and every later consumer shares
    // that instance. Both variants also need a logger definition elsewhere for get() to resolve.
    single<WifiConnectionUtil> {
        // Build.VERSION_CODES.Q is API 29. A device on API 29 or higher gets the Android 10+
        // helper, and one on API 28 or below gets the Android 9 helper.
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
        // The type is inferred from the constructor, so consumers must request
        // SharedPreferencesUtil itself. One instance is shared for the life of the Koin container.
        SharedPreferencesUtil(androidContext())
    }

    // Only the RegionInfo type is registered here, so a request for RegionInfoImp directly would
    // not resolve.
    single<RegionInfo> {
        RegionInfoImp()
    }

    // Being a factory, each get<Player>() builds a new ExoPlayer. Koin does not release it, so the
    // requester owns the player and must call release() when done to free its codecs and threads.
    factory<Player> {
        ExoPlayer.Builder(androidContext()).build()
    }
}
