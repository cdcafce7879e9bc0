/*
 * Runs a rear-camera scan. start binds a CameraX preview, drawn into a TextureView supplied by the
 * provider, together with an ImageAnalysis use case, to the given lifecycle owner once camera
 * permission is granted. When the analyzer fires, the device vibrates and a HandlerThread begins
 * re-posting a runnable. That runnable snapshots the TextureView bitmap into a Frame and passes it
 * to every registered detector. isAnalysisActive guards the start path and ends the re-posting
 * loop, and stop clears it, removes pending callbacks, quits the thread and unbinds the camera.
 */
package com.telmera.selfinstall.ui.scanInput

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Size
import android.view.Surface
import android.view.TextureView

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.common.util.concurrent.ListenableFuture

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class CameraScanner(
    private val context: Context,
    private val textureViewProvider: TextureViewProvider,
    private val cameraPermissionListener: CameraPermissionListener
) : LifecycleObserver {

    companion object {
        /**
         * Milliseconds passed to VibrationEffect.createOneShot; the -1 amplitude there is
         * VibrationEffect.DEFAULT_AMPLITUDE.
         */
        const val VIBRATE_DURATION = 500L
        /**
         * Delay in milliseconds between bitmap analyses, so 100 gives at most ten frames a second,
         * fewer when detectors are slow.
         */
        const val ANALYSIS_UPDATE_INTERVAL = 100
        private const val ERROR_INVALID_LIFECYCLE =
            "TrackingUnitScanner not initialized or life cycle owner is no longer valid."
    }

    /**
     * Set by start and cleared by stop; preparePreviewForAnalysis throws while it is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var analysisThread: HandlerThread? = null
    private var analysisHandler: Handler? = null
    private var analysisRunnable: Runnable? = null

    private var camera: Camera? = null
    private var previewUseCase: Preview? = null
    /**
     * Written by addDetector on the caller's thread and read on the analysis thread, so every
     * access synchronizes on the list itself.
     */
    private val detectors = ArrayList<Detector<*>>()

    private val cameraProvider: ListenableFuture<ProcessCameraProvider> =
        ProcessCameraProvider.getInstance(context)
    /**
     * True from the provider listener until stopAnalysis; it blocks a second bind and stops the
     * polling loop.
     */
    private val isAnalysisActive = AtomicBoolean(false)

    /**
     * Filled by asking the provider during construction; the weak reference keeps the scanner from
     * holding the view alive.
     */
    private var weakTextureView = WeakReference(refreshTextureView())

    fun start(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        preparePreviewForAnalysis()
    }

    /**
     * lifecycleOwner is cleared even when analysis was inactive, so the next start must supply an
     * owner again.
     */
    fun stop() {
        stopAnalysis()
        lifecycleOwner = null
    }

    /**
     * Duplicates are kept: a detector added twice receives every frame twice.
     */
    fun addDetector(detector: Detector<*>): Boolean {
        synchronized(detectors) {
            return detectors.add(detector)
        }
    }

    fun enableTorch(enabled: Boolean) {
        // Does nothing until the camera has been bound, because camera stays null until then.
        camera?.cameraControl?.enableTorch(enabled)
    }

    private fun requestPermission() {
        cameraPermissionListener.onCameraPermissionRequired()
    }

    /**
     * Configures the preview and its listener, when it's ready the analysis starts
     */
    private fun preparePreviewForAnalysis() {
        // Makes repeated start calls harmless while analysis is running.
        if (isAnalysisActive.get()) {
            return
        }

        if (lifecycleOwner == null) {
            throw IllegalStateException(ERROR_INVALID_LIFECYCLE)
        }

        if (!hasCameraPermission(context)) {
            // Nothing is bound here, so start must be called again once permission is granted.
            requestPermission()
            return
        }

        // get() blocks the calling thread until the provider is ready.
        val provider = cameraProvider.get()
        cameraProvider.addListener({
            isAnalysisActive.set(true)
            setupPreviewUseCase()
            val imageAnalysis = ImageAnalysis.Builder().build()

            imageAnalysis.setAnalyzer(
                Executors.newSingleThreadExecutor()
            ) {
                vibrate()
                startAnalysis()
            }

            // Clears use cases from any earlier binding before the new bind.
            provider.unbindAll()
            // Attach use cases to the camera with the same life cycle owner
            camera = provider.bindToLifecycle(
                lifecycleOwner!!, CameraSelector.DEFAULT_BACK_CAMERA,
                previewUseCase!!, imageAnalysis
            )
        }, ContextCompat.getMainExecutor(context))
    }

    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val vibrationEffect = VibrationEffect.createOneShot(VIBRATE_DURATION, -1)
        vibrator.vibrate(vibrationEffect)
    }

    /**
     * Builds the [Preview] use case sized to the current [TextureView].
     */
    private fun setupPreviewUseCase() {
        // Throws when the provider has no TextureView to give.
        val textureView =
            invalidateTextureView() ?: throw IllegalStateException("TextureView can't be null")

        previewUseCase = Preview.Builder()
            .setTargetResolution(Size(textureView.width, textureView.height))
            .build()
            .apply {
                // Looks the view up again at request time, because the provider may hand out a
                // different view by then.
                setSurfaceProvider { request: SurfaceRequest ->
                    val surfaceTexture = invalidateTextureView()?.surfaceTexture
                    if (surfaceTexture == null) {
                        // Tells CameraX that no surface is coming, so the request is not left
                        // pending.
                        request.willNotProvideSurface()
                        return@setSurfaceProvider
                    }
                    val surface = Surface(surfaceTexture)
                    // Provide surface to CameraX, this is needed to start the camera preview
                    request.provideSurface(surface, { }) { }
                }
            }
    }

    private fun startAnalysis() {
        analysisThread = HandlerThread("AnalysisThread").also { it.start() }
        analysisHandler = Handler(analysisThread!!.looper)

        // Analyses one frame, then reschedules itself; the loop ends when postFutureAnalysis sees
        // the flag cleared.
        analysisRunnable = Runnable {
            analyseFrame()
            postFutureAnalysis()
        }
        // The first analysis runs one interval after start, not immediately.
        postFutureAnalysis()
    }

    private fun stopAnalysis() {
        if (!isAnalysisActive.get()) {
            return
        }
        // Cleared first so a runnable already executing will not re-post itself after its
        // callbacks are removed.
        isAnalysisActive.set(false)
        analysisRunnable?.let {
            analysisHandler?.removeCallbacks(it)
        }
        analysisThread?.quitSafely()
        cameraProvider.get().unbindAll()
    }

    private fun analyseFrame() {
        // With no view or bitmap this frame is skipped, but the runnable still re-posts and keeps
        // the loop running.
        val bitmap = invalidateTextureView()?.bitmap ?: return
        val frame = Frame.Builder()
            .setBitmap(bitmap)
            .build()

        // Detectors run synchronously on the analysis thread while the lock is held, so
        // addDetector waits for them to finish.
        synchronized(detectors) {
            detectors.forEach {
                it.receiveFrame(frame)
            }
        }
    }

    private fun postFutureAnalysis() {
        if (!isAnalysisActive.get()) {
            return
        }
        analysisRunnable?.let {
            analysisHandler?.postDelayed(it, ANALYSIS_UPDATE_INTERVAL.toLong())
        }
    }

    /**
     * Checks the current [TextureView] and refreshes it if its null or it's not attached to a window.
     */
    private fun invalidateTextureView(): TextureView? {
        // A null display means the view is detached or its reference was cleared. If the provider
        // also returns null, the old reference is kept.
        if (weakTextureView.get()?.display == null) {
            refreshTextureView()?.also {
                weakTextureView = WeakReference(it)
            }
        }
        return weakTextureView.get()
    }

    private fun refreshTextureView() = textureViewProvider.provideTextureView()

    private fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    interface CameraPermissionListener {
        fun onCameraPermissionRequired()
    }

    interface TextureViewProvider {
        fun provideTextureView(): TextureView?
    }
}
