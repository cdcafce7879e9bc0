/*
 * Gives channel constants and Camera checks on its label or channel.
 */
@file:JvmName("CameraKt")

package com.telmera.selfinstall.domain.model

const val CHANNEL_RFC = 1
const val CHANNEL_DFC = 2
/**
 * True only for Kp2DriverFacing, not for Kp2Dual.
 */
fun Camera.isKp2Dcf(): Boolean = this.checkInLabel == CameraCheckInLabel.Kp2DriverFacing
fun Camera.isRfcChannel() = this.channelNumber == CHANNEL_RFC
