package com.telmera.selfinstall.contract

/**
 * This class contains all the values that will be needed to start the module
 *
 * @param contract contract to communicate with the self-install module
 * @param cache cache to store values of use inside the self-install module
 */
data class EntryPointProvider(
    val contract: VzcSelfInstallContract,
    val cache: LocalCache,
)
