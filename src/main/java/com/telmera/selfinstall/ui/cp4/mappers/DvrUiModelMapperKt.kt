/*
 * True only for an ExtendedViewCameras contract whose mockEvcFlow is set; every other contract
 * gives false.
 */
@file:JvmName("DvrUiModelMapperKt")

package com.telmera.selfinstall.ui.cp4.mappers

import com.telmera.selfinstall.contract.VzcSelfInstallContract

internal fun VzcSelfInstallContract.isMockEvcFlow(): Boolean = when (this) {
    is VzcSelfInstallContract.ExtendedViewCameras -> mockEvcFlow
    else -> false
}
