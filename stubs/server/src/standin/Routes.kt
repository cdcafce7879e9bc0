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
    // before the self-install routes: its vehicle read adds the cameras assigned here
    registerKp2Routes()
    // before the self-install routes: its DVR read shows the assignments made here
    registerCp4Routes()
    registerSelfInstallRoutes()
}
