/*
 * Scans CameraX analysis frames for barcodes with ML Kit and reports their display values through
 * callback. A thread-safe flag gates scanning: while it is off, each frame is closed at once;
 * while it is on, the frame goes to the scanner and is closed only when that scan completes.
 */
package com.telmera.camera

import android.annotation.SuppressLint
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicBoolean

@OptIn(ExperimentalGetImage::class)
class BarcodeAnalyser(val callback: ((barcodes: List<String>) -> Unit), enabled: Boolean) :
        ImageAnalysis.Analyzer {

    /**
     * Atomic so the flag can be toggled from a thread other than the one running analyze.
     */
    private var detectionEnabled: AtomicBoolean = AtomicBoolean(enabled)

    private val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
    private val scanner: BarcodeScanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        if (detectionEnabled.get()) {
            imageProxy.image?.let {
                val inputImage = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)

                // Only a non-empty scan result reaches callback; barcodes without a display value
                // are skipped, so callback can still receive an empty list.
                scanner.process(inputImage).addOnSuccessListener { barcodes ->
                    if (barcodes.size > 0) {
                        val scannedBarcodes = arrayListOf<String>()
                        barcodes.forEach { barcode ->
                            barcode.displayValue?.let { scannedBarcodes.add(it) }
                        }
                        callback(scannedBarcodes)
                    }
                }.addOnCompleteListener { imageProxy.close() }
                // Returning here leaves closing to the complete listener, which fires on success
                // or failure, so the frame is never closed twice.
                return
            }
        }
        // Runs when disabled or without an image; scanned frames are closed once scanning
        // completes, so CameraX can deliver the next frame.
        imageProxy.close()
    }

    fun enableDetection() {
        this.detectionEnabled.set(true)
    }

    fun disableDetection() {
        this.detectionEnabled.set(false)
    }

    fun isDetectionEnabled(): Boolean {
        return this.detectionEnabled.get()
    }
}
