package com.telmera.ve.data.model

import kotlinx.serialization.Serializable

//   {"id": 1, "name": "..."}

@Serializable
data class Permission (
    var id: Int = 0,
    var name: String? = null
)
