package standin

/** The endpoints that the App part's jobs call. */
internal fun registerAppRoutes() {
}
