/*
 * isDvr is true only when the flow is DigitalVideoRecorder or DigitalVideoRecorderCamera.
 */
@file:JvmName("DeviceTypeKt")

package com.telmera.selfinstall.domain.model

private val drvFlows = arrayOf(
    DeviceInstallFlow.DigitalVideoRecorderCamera,
    DeviceInstallFlow.DigitalVideoRecorder
)
fun DeviceType.isDvr() = drvFlows.contains(this.deviceInstallationFlow)
