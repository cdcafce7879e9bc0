/*
 * An exception whose message may be left out when it is thrown.
 */
package com.telmera.selfinstall.network.util

class NotFoundException(message: String = "") : Exception(message)
