package com.telmera.module.vzcconfigmanager.extensions

/**
 * The app's name in the configuration service: the last part of its application id
 * (com.telmera.videoexperience -> videoexperience).
 */
fun String.extractAppName(): String = substringAfterLast('.')

/**
 * The version the configuration service knows: major.minor.patch, build number dropped
 * (3.22.0.2990 -> 3.22.0).
 */
fun String.normalizeVersion(): String = split('.').take(3).joinToString(".")
