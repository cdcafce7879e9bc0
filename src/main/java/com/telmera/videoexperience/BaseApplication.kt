package com.telmera.videoexperience

import android.app.Application

/**
 * The app's Application: starts what the launcher and the later screens rely on.
 */
open class BaseApplication : Application()
