/*
 * Shows a back-camera CameraX preview inside a Compose layout, or a plain black box when
 * blackScreen is set. On first composition the AndroidView factory builds a PreviewView, groups a
 * Preview use case with the optional analysis and capture use cases, and binds them to the
 * composition's lifecycle owner from a coroutine once the camera provider is ready. Later
 * recompositions only detach or reattach the preview surface and reapply the torch through the
 * bound Camera held in state. Both binding and reattaching the preview give a short vibration.
 */
package com.telmera.camera

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Vibration length in milliseconds, passed to createOneShot.
 */
private const val VIBRATE_DURATION = 500L

@Composable
fun CameraPreview (
    modifier: Modifier = Modifier,
    analyzer: ImageAnalysis.Analyzer? = null,
    enableTorch: Boolean = false,
    detachPreview: Boolean = false,
    capture: ImageCapture? = null,
    blackScreen: Boolean = false,
    targetRotation: Int = 0
) {
    // Switching blackScreen back to false composes the else branch anew, so its remembered state
    // starts empty and the factory runs and binds again.
    if(blackScreen) {
        // Camera preview is hidden, a black box is shown instead
        Box(modifier = Modifier.background(Color.Black).then(modifier))
    } else {
        val coroutineScope = rememberCoroutineScope()
        val lifecycleOwner = LocalLifecycleOwner.current
        // Stays null until the coroutine's binding succeeds, so the torch call at the end of the
        // composable does nothing before then; setting it causes a recomposition.
        val camera: MutableState<Camera?> = remember { mutableStateOf(null) }
        val previewUseCase = remember {
            mutableStateOf<Preview?>(null)
        }
        // Remembers whether update last detached the surface, so the vibration fires only on the
        // change from detached to attached, not on every update.
        val previewDetached = remember { AtomicBoolean(false) }

        // Remembered without a key, so only the first targetRotation reaches the use cases; later
        // values are ignored.
        val rotation = remember { targetRotation }
        AndroidView(
            modifier = modifier,
            factory = { context ->
                val previewView = PreviewView(context).apply {
                    this.scaleType = PreviewView.ScaleType.FILL_CENTER

                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    setPadding(1, 1, 1, 1)
                }

                val useCaseGroup = UseCaseGroup.Builder()

                val preview = Preview.Builder()
                    .setTargetRotation(rotation)
                    .build()

                preview.setSurfaceProvider(previewView.surfaceProvider)

                previewUseCase.value = preview
                useCaseGroup.addUseCase(preview)
                analyzer?.let {
                    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy,
                    // so analysis never queues up behind the camera.
                    val imageAnalysis = ImageAnalysis.Builder()
                        .setTargetRotation(rotation)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()

                    // Each run of the factory creates its own single-thread executor, so frames
                    // reach the analyzer one at a time off the main thread.
                    imageAnalysis.setAnalyzer(Executors.newSingleThreadExecutor(), analyzer)
                    useCaseGroup.addUseCase(imageAnalysis)
                }

                (capture?.apply { setTargetRotation(rotation) })?.let {
                    useCaseGroup.addUseCase(it)
                }

                coroutineScope.launch {
                    // Bind cameraX to the previewView
                    val cameraProvider = context.getCameraProvider()
                    try {
                        // The provider is shared by the whole process, so this clears every
                        // earlier binding and leaves only this group bound.
                        cameraProvider.unbindAll()
                        // Bind use cases to camera
                        val boundCamera =
                            cameraProvider.bind(lifecycleOwner, useCaseGroup.build(), context)
                        // The torch call in the composable body ran while camera was still null,
                        // so the current setting is applied here once a Camera exists.
                        boundCamera.cameraControl.enableTorch(enableTorch)
                        camera.value = boundCamera
                    } catch (exc: Exception) {
                        // On failure camera stays null and nothing is bound.
                        Log.e("CameraPreview", "Use case binding failed", exc)
                    }
                }

                // Return the PreviewView to be added to the view hierarchy
                previewView
            },
            update = { previewView ->
                if (detachPreview) {
                    // The camera stays bound; only the frames to the PreviewView stop.
                    previewUseCase.value?.setSurfaceProvider(null)
                    previewDetached.set(true)
                } else {
                    // Vibrates only when the preview is re-attached after a detach.
                    if (previewDetached.getAndSet(false)) previewView.context.vibrate()

                    // Runs on every update while attached, reconnecting the surface after a
                    // detach.
                    previewUseCase.value?.setSurfaceProvider(previewView.surfaceProvider)
                }
            },
        )
        // Runs on each recomposition, so the torch follows enableTorch once a camera is bound.
        camera.value?.cameraControl?.enableTorch(enableTorch)
    }
}

/**
 * Binds use cases to the lifecycle and gives haptic feedback to the user
 */
internal fun ProcessCameraProvider.bind(
    lifecycleOwner: LifecycleOwner,
    useCaseGroup: UseCaseGroup,
    context: Context
): Camera {
    // The vibration happens before binding, so it is felt even if binding throws.
    context.vibrate()

    // Select back camera
    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // Throws if no back camera exists or the use cases cannot be combined; the caller catches
    // this.
    val camera = bindToLifecycle(
        lifecycleOwner,
        cameraSelector,
        useCaseGroup
    )

    return camera
}

@Suppress("DEPRECATION") // Using old vibration APIs for compat
private fun Context.vibrate() {
    // From API 31 the default vibrator comes from VibratorManager.
    val vibrator: Vibrator = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION, VibrationEffect.DEFAULT_AMPLITUDE))
}

internal suspend fun Context.getCameraProvider(): ProcessCameraProvider =
    suspendCoroutine { continuation ->
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs only after the future completes, so get() returns without blocking,
        // and the coroutine resumes on the main executor.
        future.addListener({ continuation.resume(future.get()) }, getExecutor())
    }

private fun Context.getExecutor(): Executor {
    return ContextCompat.getMainExecutor(this)
}
