package standin

/** Each part of the app registers the endpoints its jobs call, in its own file. */
internal fun registerRoutes() {
    registerStartRoutes()
    registerSignInRoutes()
    registerAppRoutes()
    registerVeRoutes()
    // before the self-install routes: its vehicle read adds the cameras assigned here
    registerCp2Cp4Routes()
    registerSelfInstallRoutes()
}
