package com.telmera.ve.ui.utils

/**
 * Returns a String containing the avatar initials to represent a user.
 *
 * @param fullName User's full name to be used to generate the avatar initials.
 * @param initialsSize The number of initials to be displayed.
 */
fun generateAvatarInitials(fullName: String, initialsSize: Int = 1): String {
    // Blank or whitespace-only names produce no initials.
    if (fullName.isBlank()) return ""
    var avatarText = ""

    // Split string on whitespace
    val givenNameParts = fullName.split(" ")
    // Loop through entries
    for (initial in givenNameParts.subList(
        0,
        if (givenNameParts.count() < initialsSize) {
            givenNameParts.count()
        } else {
            initialsSize
        }
    )) {
        // Consecutive spaces yield empty parts, which are skipped instead of throwing on [0].
        if (initial.isNotBlank()) {
            val character = initial[0]
            avatarText += character
        }
    }

    return avatarText
}
