package com.telmera.selfinstall.ui.util

/**
 * Marks previews, tags and other declarations that coverage reports leave out; JaCoCo skips
 * members whose annotation name contains "Generated".
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExcludeFromJacocoGeneratedReport
