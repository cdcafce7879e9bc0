package com.telmera.videoexperience

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher: shows the splash while the version check runs, then hands on to sign-in.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
