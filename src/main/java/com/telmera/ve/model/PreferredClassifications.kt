/*
 * Holds four flags that Moshi reads and writes under their own JSON names.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

/**
 * Each flag defaults to true, so a missing key counts as enabled.
 */
data class PreferredClassifications(

    @Json(name = "collision")
    var collision: Boolean = true,

    @Json(name = "lowRisk")
    var lowRisk: Boolean = true,

    @Json(name = "harshDriving")
    var harshDriving: Boolean = true,

    @Json(name = "dangerous")
    var dangerous: Boolean = true,

)
