/*
 * Builds the analytics events for the self-install flow as a sealed hierarchy whose leaves are
 * singleton objects or small data classes, each fixing an event name and a properties map for the
 * VZCSelfInstallEvents contract. ScreenView and LegacyEvents report "Pageview", while TrackAction
 * and TrackErrorAction report "Interaction". Each branch's properties getter calls its own
 * companion params helper, so a new map is built on every read from the constructor values.
 * TrackErrorAction wraps another event from this hierarchy and reads its event name, so the
 * wrapped event must be built first.
 */
package com.telmera.selfinstall.analytics

import com.telmera.selfinstall.domain.VZCSelfInstallEvents

/**
 * Sealed, so every event kind is declared in this file and a when over it can be exhaustive.
 */
sealed class VZCSelfInstallEventsImp : VZCSelfInstallEvents {

    /**
     * Install flow tagged onto ScreenView and TrackAction events; the map stores the enum constant
     * itself, not a string, so a consumer sees its name (e.g. Dvr) only when it converts the
     * value.
     */
    enum class Flow {
        KP2,

        Monitor,

        Dvr

    }

    /**
     * Property keys shared by every branch; internal keeps them visible only within the module.
     */
    companion object {
        internal const val ACTION = "Action"
        internal const val PAGE = "Page"
        internal const val VIEW = "View"
        internal const val EVENT = "Event"
        internal const val TARGET = "Target"
        internal const val DEVICE_INSTALL_FLOW = "DeviceInstallFlow"
    }

    /**
     * pageName fills the Page key; flow stays KP2 unless the subclass passes another, e.g.
     * ConfirmInstallation uses Monitor and the channel and DVR screens use Dvr.
     */
    sealed class ScreenView(private val pageName: String, private val flow: Flow = Flow.KP2) :
        VZCSelfInstallEventsImp() {

        object LockDFCamera : ScreenView("Lock driver-facing camera")
        object AdjustDFCamera : ScreenView("Adjust driver-facing camera")
        object LockRFCamera : ScreenView("Lock road-facing camera")
        object AdjustRFCamera : ScreenView("Adjust road-facing camera")
        object CleanWindshield : ScreenView("Clean the windshield")
        object RemoveSidePanel : ScreenView("Remove side panel")
        object ConnectToPower : ScreenView("Connect to power")
        object TidyAwayCables : ScreenView("Tidy away cables")
        object FindMountingPosition : ScreenView("Find a mounting position")
        object MountCamera : ScreenView("Mount the camera")
        object PreviewRFC : ScreenView("Preview road-facing camera")
        object PreviewDFC : ScreenView("Preview driver-facing camera")
        object AssignCamera : ScreenView("Assign camera")
        object StorePrivacyCovers : ScreenView("Store privacy covers")
        object ConfirmInstallation : ScreenView("Confirm installation", Flow.Monitor)
        /**
         * The only screen whose flow is chosen at the call site; BeforeYouBegin(Flow.Dvr) yields
         * Page "Before you begin" with DeviceInstallFlow Dvr, and as a data class two instances
         * with the same flow compare equal.
         */
        data class BeforeYouBegin(val flow: Flow = Flow.KP2) :
            ScreenView("Before you begin", flow = flow)

        object SelectChannel : ScreenView("Select a channel", Flow.Dvr)
        object CheckDvrStatus : ScreenView("Check DVR status", Flow.Dvr)
        object AssignDevices : ScreenView("Assign devices", Flow.Dvr)
        object CheckAlignmentSelectPosition : ScreenView("Check alignment and select a position", Flow.Dvr)
        object SetUpCameras : ScreenView("Set up cameras", Flow.Dvr)

        override val event: String
            get() = "Pageview"

        /**
         * Computed on each read; for MountCamera this gives {Page: "Mount the camera",
         * DeviceInstallFlow: KP2}.
         */
        override val properties: Map<String, Any>
            get() = params(pageName, this.flow)

        companion object {
            // mapOf keeps insertion order, so Page comes before DeviceInstallFlow when the map is
            // iterated.
            fun params(page: String, flow: Flow): Map<String, Any> {
                return mapOf(
                    PAGE to page,
                    DEVICE_INSTALL_FLOW to flow
                )
            }
        }
    }

    /**
     * value fills the Action key; flow defaults to KP2, with the first five objects set to Dvr and
     * ButtonConfirm set to Monitor.
     */
    sealed class TrackAction(
        private val value: String,
        private val flow: Flow = Flow.KP2
    ) : VZCSelfInstallEventsImp() {

        /**
         * TrackErrorAction also has a TryAgain and a RefreshCameraView, so callers must qualify
         * these names with the enclosing class.
         */
        object GetStarted : TrackAction("CTA Get started", Flow.Dvr)
        object LinkGetHelp : TrackAction("Link Get help", Flow.Dvr)
        object TryAgain : TrackAction("CTA Try again", Flow.Dvr)
        object RefreshCameraView : TrackAction("CTA Refresh camera view", Flow.Dvr)
        object LinkGotoTroubleSteps : TrackAction("Link Go to troubleshooting steps", Flow.Dvr)
        /**
         * The same "CTA Next" label serves every flow and is told apart only by flow; NextAction()
         * reports KP2.
         */
        data class NextAction(val flow: Flow = Flow.KP2) :
            TrackAction("CTA Next", flow)

        object ButtonConfirm : TrackAction("CTA Confirm", Flow.Monitor)
        object ButtonCloseAction : TrackAction("Button close")
        object RefreshViewAction : TrackAction("Refresh view")
        object PreCameraAction : TrackAction("CTA Previous camera")
        object NextCameraAction : TrackAction("CTA Next camera")
        object SkipInstructionsAction : TrackAction("CTA Skip instructions")
        object StartInstructionsAction : TrackAction("CTA Start installation")

        override val event: String
            get() = "Interaction"

        /**
         * E.g. TryAgain gives {Action: "CTA Try again", DeviceInstallFlow: Dvr}.
         */
        override val properties: Map<String, Any>
            get() = params(
                value,
                flow
            )

        companion object {
            fun params(value: String, flow: Flow): Map<String, Any> {
                return mapOf(
                    ACTION to value,
                    DEVICE_INSTALL_FLOW to flow
                )
            }
        }
    }

    // Legacy analytics
    sealed class LegacyEvents(private val pageName: String) :
        VZCSelfInstallEventsImp() {
        /**
         * These carry only a page name and no flow; the names mix plain phrases and SelfInstall_
         * identifiers, and each is sent exactly as written.
         */
        object CameraViewNotAvailable : LegacyEvents("Camera view not available")
        object Cp2DfcInstallGuide : LegacyEvents("SelfInstall_DFCViewGuide")
        object Cp2DfcSetup : LegacyEvents("SelfInstall_DFCOrderOfInstallation")
        object Cp2DfcSetupSkip : LegacyEvents("SelfInstall_DFCSkipAndActivateCamera")
        object Cp2DfcSetupActivate : LegacyEvents("SelfInstall_DFCActivateCamera")
        object Cp2DfcSetupModal : LegacyEvents("SelfInstall_DFCOrderOfInstallationGotIt")
        object Cp2DfcInstallGuideStep1Next : LegacyEvents("SelfInstall_DFCGuideStep1Next")
        object Cp2DfcInstallGuideStep2Next : LegacyEvents("SelfInstall_DFCGuideStep2Next")
        object Cp2DfcInstallGuideStep3Next : LegacyEvents("SelfInstall_DFCGuideStep3Next")
        object Cp2DfcInstallGuideStep4Next : LegacyEvents("SelfInstall_DFCGuideStep4Next")
        object Cp2DfcInstallGuideStep5Activate : LegacyEvents("SelfInstall_DFCGuideStep5ActivateCamera")
        object ConfirmationDfcFinish : LegacyEvents("SelfInstall_DFCConfirmationFinish")
        object Cp2DfcPlacementRecommendations : LegacyEvents("SelfInstall_DFCCameraPlacement")
        object Confirmation : LegacyEvents("SelfInstall_Confirmation")
        object ConfirmationFinish : LegacyEvents("SelfInstall_ConfirmationFinish")
        object ConfirmationActivate : LegacyEvents("SelfInstall_ConfirmationActivateCamera")
        object VehicleList : LegacyEvents("SelfInstall_IdentifyVehicle")
        object VehicleListNext : LegacyEvents("SelfInstall_IdentifyVehicleNext")
        object VehicleListSearch : LegacyEvents("SelfInstall_IdentifyVehicleSearchBar")
        object ManualInput : LegacyEvents("SelfInstall_ManualInputBarcode")
        object ScanInput : LegacyEvents("SelfInstall_ScanBarcode")
        object SerialNumberInfo : LegacyEvents("SelfInstall_SerialNumber")
        object PreviewFailed : LegacyEvents("Preview failed")
        object DeviceNotFound : LegacyEvents("Device not found")
        object DeviceAlreadyAssigned : LegacyEvents("Device already assigned")
        object TroubleshootingScreen : LegacyEvents("Troubleshooting screen")
        object SomethingWentWrong : LegacyEvents("Something went wrong")

        override val event: String
            get() = "Pageview"

        /**
         * Single-key map, e.g. VehicleList gives {Page: "SelfInstall_IdentifyVehicle"}.
         */
        override val properties: Map<String, Any>
            get() = params(pageName)

        companion object {
            fun params(page: String): Map<String, Any> {
                return mapOf(PAGE to page)
            }
        }
    }

    /**
     * screenName is filled from the wrapped event's event name, and target from a fixed label
     * chosen by each subclass.
     */
    sealed class TrackErrorAction(
        private val screenName: String,
        private val target: String,
    ) : VZCSelfInstallEventsImp() {
        override val event: String
            get() = "Interaction"

        /**
         * Built from the strings captured at construction; the wrapped event is not read again
         * here.
         */
        override val properties: Map<String, Any>
            get() = params(
                screenName,
                target
            )

        /**
         * Accepts any event from this hierarchy; TryAgain(ScreenView.MountCamera) takes
         * screen.event, which is "Pageview", so its properties become {View: "Pageview", Event:
         * "Click", Target: "Try again"}.
         */
        data class TryAgain(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Try again"
            )

        data class Close(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Close"
            )

        data class InstallLater(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Install later"
            )

        data class TryAnotherDevice(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Try another device"
            )

        data class SkipThisStep(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Skip this step"
            )

        data class FailInstallation(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Fail installation"
            )

        data class RefreshCameraView(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Refresh camera view"
            )

        data class HowToUnassignCamera(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "How to unassign a camera"
            )

        data class ContactSupport(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Contact Support"
            )
        /**
         * Wrapping a TrackAction gives View "Interaction", because TrackAction.event is fixed to
         * that string.
         */
        data class Cancel(val screen: VZCSelfInstallEventsImp) :
            TrackErrorAction(
                screen.event,
                "Cancel"
            )

        companion object {

            // Event is "Click" for every error action; only View and Target vary between
            // instances.
            fun params(screenName: String, target: String): Map<String, Any> {
                return mapOf(
                    VIEW to screenName,
                    EVENT to "Click",
                    TARGET to target
                )
            }
        }
    }
}
