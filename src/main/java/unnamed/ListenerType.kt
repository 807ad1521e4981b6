package unnamed

/**
 * Which list a DrawsAdapter serves: the drawings list, or the favourites list.
 */
enum class ListenerType {
    DRAWINGLISTENER,
    FAVORITELISTENER
}
