/*
 * Defines the arguments for each self-install flow as one sealed type, so a `when` over a contract
 * can cover every flow without an else branch. Each subclass adds its own identifiers and passes
 * the three shared values to the base constructor, either from its own overriding properties or as
 * fixed values.
 */
package com.telmera.selfinstall.contract

/**
 * A hierarchy of sealed classes which define the argument structure for the various
 * SelfInstall feature flows.
 */
sealed class VzcSelfInstallContract(
    open val isProInstall: Boolean,
    open val showCongratulationScreen: Boolean,
    open val statementOfWorkId: String?
) {

    /**
     * showCongratulationScreen is passed as false and not overridden, so it is always false for
     * this flow.
     */
    data class SmartWitness(
        val deviceEsn: String,
        val vehicleEsn: String,
        override val isProInstall: Boolean = false,
        override val statementOfWorkId: String? = null
    ) : VzcSelfInstallContract(isProInstall, false, statementOfWorkId)

    /**
     * showCongratulationScreen has no default here, so every caller must choose it; camerasEsn may
     * hold several cameras.
     */
    data class CameraRealignment(
        val camerasEsn: List<String>,
        val vehicleEsn: String,
        override val showCongratulationScreen: Boolean,
        override val isProInstall: Boolean = false,
        override val statementOfWorkId: String? = null
    ) : VzcSelfInstallContract(isProInstall, showCongratulationScreen, statementOfWorkId)

    /**
     * isProInstall is fixed to true and not overridden, so this flow always reports a pro install.
     */
    data class CameraSwapProInstaller(
        val deviceEsn: String,
        val vehicleEsn: String,
        val workTicketId: String,
        val lineItemId: String,
        override val showCongratulationScreen: Boolean = false,
        override val statementOfWorkId: String? = null
    ) : VzcSelfInstallContract(true, showCongratulationScreen, statementOfWorkId)

    /**
     * Only the flags, mockEvcFlow and statementOfWorkId have defaults; every identifier must be
     * supplied.
     */
    data class ExtendedViewCameras(
        val deviceEsn: String,
        val vehicleEsn: String,
        val workTicketId: String,
        val lineItemId: String,
        val accountId: String,
        override val showCongratulationScreen: Boolean = false,
        override val isProInstall: Boolean = false,
        val mockEvcFlow: Boolean = false,
        override val statementOfWorkId: String? = null
    ) : VzcSelfInstallContract(isProInstall, showCongratulationScreen, statementOfWorkId)

    /**
     * As with SmartWitness, showCongratulationScreen is fixed to false.
     */
    data class ExtendedViewCamerasAddOns(
        val deviceEsn: String,
        val deviceType: String,
        override val isProInstall: Boolean = false,
        override val statementOfWorkId: String? = null
    ) : VzcSelfInstallContract(isProInstall, false, statementOfWorkId)

    /**
     * Carries only the three shared values, all defaulted, so StandAlone() alone is valid.
     */
    data class StandAlone(
        override val showCongratulationScreen: Boolean = false,
        override val isProInstall: Boolean = false,
        override val statementOfWorkId: String? = null
    ) : VzcSelfInstallContract(isProInstall, showCongratulationScreen, statementOfWorkId)
}
