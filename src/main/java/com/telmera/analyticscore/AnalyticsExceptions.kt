/*
 * Errors for misusing VZCAnalytics, each with a fixed message and based on IllegalStateException
 * or IllegalArgumentException.
 */
package com.telmera.analyticscore

class AnalyticsAlreadyStartedException : IllegalStateException("VZCAnalytics is already started")

class AnalyticsDuplicatedProvidersException : IllegalArgumentException("VZCAnalytics got two providers of one class")

class AnalyticsNotStartedException : IllegalStateException("VZCAnalytics is not started")
