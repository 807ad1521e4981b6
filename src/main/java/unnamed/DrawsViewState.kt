package unnamed

/**
 * What a list shows: its items, or one of the single placeholder rows.
 */
enum class DrawsViewState(val value: Int) {
    ITEM(0),
    NO_CONNECTION(1),
    NO_ITEM(2),
    NO_FAVORITE(3),
    NO_FILES(4),
    NO_SEARCH_KEYWORD(5),
    PERMISSION_DENIED(6)
}
