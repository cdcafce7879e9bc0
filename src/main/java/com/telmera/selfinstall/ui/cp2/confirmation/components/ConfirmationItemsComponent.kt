package com.telmera.selfinstall.ui.cp2.confirmation.components

private object ConfirmationItemsComponent {
  /**
   * Both sizes are plain Int constants, so only the call site gives them a unit.
   */
  internal const val OTHER_IMAGE_SIZE: Int = 30

  internal const val IMAGE_SIZE: Int = 40
}
