package standin

/** Each part of the app registers the endpoints its jobs call, in its own file. */
internal fun registerRoutes() {
    registerStartRoutes()
    registerSignInRoutes()
    registerAppRoutes()
    registerVeRoutes()
    registerVideoDetailRoutes()
    registerDriverProfileRoutes()
    registerVodRoutes()
    registerKp2Routes()
    registerCp4Routes()
    registerSelfInstallRoutes()
}
