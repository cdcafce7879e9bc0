/*
 * Presenter that registers itself with its view on construction and forwards showLoading to it.
 */
package com.telmera.vzcauth.login

class LogoutPresenter(private val view: LogoutContract.View) : LogoutContract.Presenter {

    init {
        view.presenter = this
    }

    override fun showLoading() {
        view.showLoading()
    }
}
