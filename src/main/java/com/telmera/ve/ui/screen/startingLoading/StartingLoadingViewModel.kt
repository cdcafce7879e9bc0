package com.telmera.ve.ui.screen.startingLoading

// All-zero GUID
const val DEFAULT_GUID = "00000000-0000-0000-0000-000000000000"
