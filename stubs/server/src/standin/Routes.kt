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
    // KP2 first: its snapshot and assignment handlers pass (null) what is not a KP2 camera's to the CP2 ones
    registerKp2Routes()
    // before the self-install routes: its vehicle read adds the cameras assigned here
    registerCp2Cp4Routes()
    // before the self-install routes: its DVR read shows the assignments made here
    registerCp4Routes()
    registerSelfInstallRoutes()
}
