package standin

/** The endpoints that the SelfInstall part's jobs call. */
internal fun registerSelfInstallRoutes() {
}
