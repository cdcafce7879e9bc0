/*
 * Holds the persisted app version and whether the Mavi check is mandatory.
 */
package com.telmera.videoexperience.mavi

interface IAppPreferences {
    var version: String

    var isMaviCheckMandatory: Boolean
}
