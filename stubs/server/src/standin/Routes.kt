package standin

/** Each part of the app registers the endpoints its jobs call. */
internal fun registerRoutes() {
}
