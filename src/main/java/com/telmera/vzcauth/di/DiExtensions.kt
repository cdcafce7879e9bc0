/*
 * Lazily fetches a type from VzcAuth's Koin root scope; requires init first.
 */
package com.telmera.vzcauth.di

internal inline fun <reified T : Any> isolatedInject() = lazy {
    VzcAuth.koinApp?.koin?.scopeRegistry?.rootScope?.get<T>()!!
}
