package com.telmera.selfinstall.di

import org.koin.dsl.module

/**
 * Created lazily, so none of these definitions is built at Koin start; each is resolved on first
 * request.
 */
val selfInstallModule = module(
    createdAtStart = false
) {
    selfInstallModuleDeclaration()
}

val presentationModule = module(
    createdAtStart = false
) {
    presentationModuleDeclaration()
}
