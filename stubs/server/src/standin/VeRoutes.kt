package standin

/** The endpoints that the Ve part's jobs call. */
internal fun registerVeRoutes() {
}
