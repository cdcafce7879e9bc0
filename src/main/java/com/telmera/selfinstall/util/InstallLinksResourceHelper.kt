/*
 * Supplies install-guide and help links that depend on the account type. A flag is read once from
 * the injected authorization provider during construction, and it selects either the Reveal string
 * resources or the fleet ones. The first five overrides resolve the chosen resource to text
 * through the held context. The rest return the resource id for the caller to resolve, and the
 * last two ignore the flag. Instances come only from getInstance, typed as the interface.
 */
package com.telmera.selfinstall.util

import android.content.Context
import com.telmera.selfinstall.R
import com.telmera.selfinstall.access.ProvidesSelfInstallAuthorization
import com.telmera.selfinstall.di.VsiComponent
import org.koin.core.component.inject

/**
 * The constructor is private, so getInstance is the only way to build one. VsiComponent supplies
 * the Koin inject() used below.
 */
class InstallLinksResourceHelper private constructor(val context: Context) : InstallLinksResourceInterface, VsiComponent {
    /**
     * Koin resolves this lazily on first access, which happens while the next property
     * initialises. So the provider must be registered before any instance is created.
     */
    private val authorizationProvider: ProvidesSelfInstallAuthorization by inject()
    /**
     * This is read once per instance. If the account type changes later, links already chosen by
     * an existing helper keep the old choice.
     */
    private val isReveal: Boolean = authorizationProvider.isRevealAccount

    /**
     * If isReveal is true, this returns the text of install_guide_connect_cables_external_link;
     * otherwise it returns the text of the fleet_ variant.
     */
    override fun getConnectTheCameraCablesUrl(): String {
        val ressourceId = if (isReveal) {
            R.string.install_guide_connect_cables_external_link
        } else {
            R.string.fleet_install_guide_connect_cables_external_link
        }

        return context.getString(ressourceId)
    }

    /**
     * This follows the same pattern as the other String-returning overrides: pick the resource by
     * flag, then resolve it with the held context.
     */
    override fun getInstallGuidePairWithAVehicleExternalLinkUrl(): String {
        val ressourceId = if (isReveal) {
            R.string.install_guide_pair_with_a_vehicle_external_link
        } else {
            R.string.fleet_install_guide_pair_with_a_vehicle_external_link
        }

        return context.getString(ressourceId)
    }

    override fun getInstallGuideConnectToPowerExternalUrl(): String {
        val ressourceId = if (isReveal) {
            R.string.install_guide_connect_to_power_external_link
        } else {
            R.string.fleet_install_guide_connect_to_power_external_link
        }

        return context.getString(ressourceId)
    }

    override fun getInstallGuideSwitchCameraOnExternalLinkUrl(): String {
        val ressourceId = if (isReveal) {
            R.string.install_guide_switch_camera_on_external_link
        } else {
            R.string.fleet_install_guide_switch_camera_on_external_link
        }

        return context.getString(ressourceId)
    }

    override fun getInstallGuideStickToWindShieldExternalLinkUrl(): String {
        val ressourceId = if (isReveal) {
            R.string.install_guide_stick_to_wind_shield_external_link
        } else {
            R.string.fleet_install_guide_stick_to_wind_shield_external_link
        }

        return context.getString(ressourceId)
    }

    /**
     * From here on, methods return the resource id rather than the link text, so callers must
     * resolve it with their own Context.
     */
    override fun getInstallLteVideoLinkUrlResource(): Int {
        return if (isReveal) {
            R.string.install_lte_video_link
        } else {
            R.string.fleet_install_lte_video_link
        }
    }

    override fun getInstallKp2VideoLinkUrlResource(): Int {
        return if (isReveal) {
            R.string.install_kp2_video_link
        } else {
            R.string.fleet_install_kp2_video_link
        }
    }

    /**
     * A Reveal account gets external_help_link_contact_us. Any other account gets
     * fleet_external_help_link_contact_us.
     */
    override fun getExternalHelpLinkContactUs(): Int {
        return if (isReveal) {
            R.string.external_help_link_contact_us
        } else {
            R.string.fleet_external_help_link_contact_us
        }
    }

    override fun getCameraPlacementLteHelpExternalLink(): Int {
        return if (isReveal) {
            R.string.camera_placement_lte_help__external_link
        } else {
            R.string.fleet_camera_placement_lte_help__external_link
        }
    }

    override fun getTidyAwayWiresLteHelpExternalLink(): Int {
        return if (isReveal) {
            R.string.tidy_away_wires_lte_help_external_link
        } else {
            R.string.fleet_tidy_away_wires_lte_help_external_link
        }
    }

    override fun getExternalHelpLinkHelpCentre(): Int {
        return if (isReveal) {
            R.string.external_help_link_help_centre
        } else {
            R.string.fleet_external_help_link_help_centre
        }
    }

    override fun getExternalHelpLinkLteTroubleshootingGuide(): Int {
        return if (isReveal) {
            R.string.external_help_link_lte_troubleshooting_guide
        } else {
            R.string.fleet_external_help_link_lte_troubleshooting_guide
        }
    }

    override fun getExternalHelpLinkTemporaryAccessLearnMore(): Int {
        return if (isReveal) {
            R.string.external_help_link_temporary_access_learn_more
        } else {
            R.string.fleet_external_help_link_temporary_access_learn_more
        }
    }

    override fun getAlignCameraLteHelpExternalLink(): Int {
        return if (isReveal) {
            R.string.align_camera_lte_help_external_link
        } else {
            R.string.fleet_align_camera_lte_help_external_link
        }
    }

    override fun getInstallGuideAlignTheCameraExternalLink(): Int {
        return if (isReveal) {
            R.string.install_guide_align_the_camera_external_link
        } else {
            R.string.fleet_install_guide_align_the_camera_external_link
        }
    }

    /**
     * Both account types get the same resource here; isReveal is not consulted.
     */
    override fun getPlacementRecommendationsExternalLink(): Int =
        R.string.placement_recommendations_help_external_link

    /**
     * Like the method above, this does not depend on the account type.
     */
    override fun getSDCardHelpExternalLink(): Int =
        R.string.sd_card_help_external_link

    companion object {
        /**
         * Each call creates a new helper and re-reads the account flag. The helper keeps the given
         * context for as long as it lives.
         */
        fun getInstance(context: Context): InstallLinksResourceInterface = InstallLinksResourceHelper(context)
    }
}
