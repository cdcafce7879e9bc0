/*
 * Pairs a logout View, which holds its Presenter as a writable property, with that Presenter.
 */
package com.telmera.vzcauth.login

interface LogoutContract {
    interface View {
        var presenter: Presenter
        fun showLoading()
    }

    interface Presenter {
        fun showLoading()
    }
}
