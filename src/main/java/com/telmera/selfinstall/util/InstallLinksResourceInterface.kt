/*
 * Declares the link lookups offered by InstallLinksResourceInterface. The first five return ready
 * link text; the remaining ones return Android string resource ids to be resolved with a Context.
 */
package com.telmera.selfinstall.util

interface InstallLinksResourceInterface {

    fun getInstallGuidePairWithAVehicleExternalLinkUrl(): String
    fun getInstallGuideConnectToPowerExternalUrl(): String
    fun getConnectTheCameraCablesUrl(): String
    fun getInstallGuideSwitchCameraOnExternalLinkUrl(): String
    fun getInstallGuideStickToWindShieldExternalLinkUrl(): String
    /**
     * From here down, Int results are string resource ids, not the link text itself.
     */
    fun getInstallLteVideoLinkUrlResource(): Int
    fun getInstallKp2VideoLinkUrlResource(): Int
    fun getCameraPlacementLteHelpExternalLink(): Int
    fun getTidyAwayWiresLteHelpExternalLink(): Int
    fun getExternalHelpLinkContactUs(): Int
    fun getExternalHelpLinkHelpCentre(): Int
    fun getExternalHelpLinkLteTroubleshootingGuide(): Int
    fun getExternalHelpLinkTemporaryAccessLearnMore(): Int
    fun getAlignCameraLteHelpExternalLink(): Int
    fun getInstallGuideAlignTheCameraExternalLink(): Int
    /**
     * This and getSDCardHelpExternalLink may return one id regardless of account type.
     */
    fun getPlacementRecommendationsExternalLink(): Int
    fun getSDCardHelpExternalLink(): Int
}
