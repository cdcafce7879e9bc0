/*
 * Contract for setting up the analytics SDK and switching its visitor session.
 */
package com.telmera.ve.pendo

interface IPendoHelper {
    fun initSDK()
    fun switchVisitor(visitorId: String, accountID: String)
}
