/*
 * An androidx.startup initializer that stores the application context in ApplicationContextHolder
 * before other module code needs it.
 */
package com.telmera.selfinstall.di

import android.content.Context

import androidx.startup.Initializer

internal class ApplicationContextHolderInitialiser : Initializer<ApplicationContextHolder> {
    override fun create(context: Context): ApplicationContextHolder {
        // Only the application context is kept, not the given one.
        ApplicationContextHolder.context = context.applicationContext
        return ApplicationContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
