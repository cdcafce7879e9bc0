/*
 * Shows a video in Compose. VideoPlayer draws a light grey placeholder when there is no wrapper;
 * otherwise it hosts a PlayerView bound to the wrapper's exoPlayer. Lifecycle events are copied
 * into remembered state, and the AndroidView update block reads that state to resume or pause the
 * view and player. The fullscreen button calls setScreenOrientation, which follows context
 * wrappers to the Activity, sets its orientation and hides the system bars for landscape or shows
 * them otherwise.
 */
package com.telmera.selfinstall.ui.cp2.installGuide.components

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.PlayerView
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
@Preview
@Composable
private fun VideoPlayerPreview() {
    VsiTheme {
            VideoPlayer(
                modifier = Modifier.fillMaxSize(),
                wrapper = null
            )
    }
}

/**
 * Video Player composable, can be added to the view hierarchy just as any other composable.
 * Shows a grey placeholder while no player is available.
 * @param modifier Add your own Modifier to change the size
 * @param wrapper The wrapped player and video source to be played.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    wrapper: PlayerWrapper?
) {
    // A null wrapper gives the placeholder, which keeps the caller's modifier so it takes the same
    // size as the player would.
    if (wrapper != null) {
        ExoPlayerContainer(modifier, wrapper)
    } else{
        Box(modifier = modifier
            .background(Color.LightGray)
        ) {
            Box(modifier = Modifier.fillMaxSize(),)
        }
    }
}

@Composable
private fun ExoPlayerContainer(modifier: Modifier = Modifier, wrapper: PlayerWrapper) {
    // Adding an observer replays the events up to the lifecycle's current state, so a resumed
    // owner soon moves this value from ON_CREATE to ON_RESUME.
    val lifecycleState = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so if the owner changes, the observer is removed from the old lifecycle
    // and added to the new one.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            lifecycleState.value = event
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        val context = LocalContext.current
        val showControls = remember { mutableStateOf(false) }

        val tapToneModifier = Modifier
            .fillMaxWidth()
            .clickable {
                showControls.value = !showControls.value
            }

        // The factory runs once, when the view is created. The update block reads lifecycleState,
        // so it runs again each time a new lifecycle event is stored.
        AndroidView(
            modifier = tapToneModifier,
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // The player is bound only in the factory, so this view keeps the exoPlayer it
                    // was created with for as long as it exists.
                    player = wrapper.exoPlayer
                    useController = true
                    setShowNextButton(false)
                    setShowRewindButton(false)
                    setShowPreviousButton(false)
                    setShowFastForwardButton(false)
                    controllerHideOnTouch = true

                    // When isFullscreen is true, the screen turns to landscape and the system bars
                    // are hidden; when it is false, it returns to portrait and the bars come back.
                    setFullscreenButtonClickListener { isFullscreen ->
                        if (isFullscreen) {
                            context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        } else {
                            context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        }
                    }

                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            update = {
                when (lifecycleState.value) {
                    Lifecycle.Event.ON_RESUME -> it.onResume()
                    // Only ON_STOP pauses the view and the player. ON_PAUSE falls through to Unit,
                    // so playback keeps running while the screen is only partly covered.
                    Lifecycle.Event.ON_STOP -> {
                        it.onPause()
                        it.player?.pause()
                    }
                    else -> Unit
                }
            }
        )
    }
}

fun Context.setScreenOrientation(orientation: Int) {
    // If no Activity is reached, neither the orientation nor the system bars change.
    val activity = findActivity(this)
    if (activity != null) {
        activity.requestedOrientation = orientation
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            hideSystemUi()
        } else {
            showSystemUi()
        }
    }
}

/**
 * Unwraps baseContext recursively until it reaches an Activity. It returns null when the chain
 * ends at a context that is neither an Activity nor a wrapper.
 */
private fun findActivity(context: Context): Activity? {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

/**
 * Turning off decor fitting lets the content draw under the bars. The hidden bars can still be
 * revealed for a short time with a swipe.
 */
private fun Context.hideSystemUi() {
    findActivity(this)?.let { activity ->
        activity.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}

/**
 * Restores decor fitting and shows the system bars again, undoing hideSystemUi. The swipe
 * behaviour set there is left as it is.
 */
private fun Context.showSystemUi() {
    findActivity(this)?.let { activity ->
        activity.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, true)
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
