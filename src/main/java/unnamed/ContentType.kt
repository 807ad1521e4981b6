package unnamed

/**
 * Which content a list holds: drawings from the server, or the saved favourites.
 */
enum class ContentType {
    DRAWING,
    FAVORITE
}
