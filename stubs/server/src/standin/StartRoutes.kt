package standin

/** The endpoints that the Start part's jobs call. */
internal fun registerStartRoutes() {
}
