/*
 * Maps each update instruction to its string key. keyOf returns null for any unknown key,
 * including one that differs only in letter case.
 */
package com.telmera.vzcconfigmanager.models

enum class UpdateType(val key: String) {
    Required("FORCE_UPDATE"),
    Recommended("RECOMMEND_UPDATE");

    companion object {
        fun keyOf(key: String): UpdateType? {
            return UpdateType.values().singleOrNull { it.key == key }
        }
    }
}
