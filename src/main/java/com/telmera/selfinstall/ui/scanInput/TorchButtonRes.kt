/*
 * Icon and label resource IDs for the torch button, picked per torch state.
 */
package com.telmera.selfinstall.ui.scanInput

import com.telmera.selfinstall.ui.R

internal enum class TorchButtonRes(val iconRes: Int, val labelRes: Int) {
    ON(R.drawable.ic_flash_on, R.string.scan_screen_flash_on),
    OFF(R.drawable.ic_flash_off, R.string.scan_screen_flash_off),
}
