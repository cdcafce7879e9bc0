/*
 * Uppercases the first letters of up to two space-separated words, e.g. "red fox blue" gives "RF".
 */
package com.telmera.ve.domain.utils

fun generateAvatarInitials(fullName: String) = if (fullName.isBlank()) {
    ""
} else {
    val spaceCount = fullName.count { it == ' ' }
    fullName.split(' ').mapNotNull { it.firstOrNull()?.toString() }.take(
        if (spaceCount >= 1) 2 else 1
    ).reduce { initials, letter ->
        initials + letter
    }.uppercase()
}
