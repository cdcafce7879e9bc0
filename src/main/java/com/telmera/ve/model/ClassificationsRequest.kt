/*
 * Wraps PreferredClassifications under one JSON key; with no default, callers must supply it.
 */
package com.telmera.ve.model

import com.squareup.moshi.Json

data class ClassificationsRequest(
    @Json(name = "preferredClassifications")
    var preferredClassifications: PreferredClassifications
)
