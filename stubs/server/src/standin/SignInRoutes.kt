package standin

/** The endpoints that the SignIn part's jobs call. */
internal fun registerSignInRoutes() {
}
