package se.soltador.app.screen.favorites

/** The favourites list's order, with the key that the profile stores and the backend takes. */
enum class FavoritesSortMode(val key: String) {
    RECENTLY_ADDED("recentlyAdded"),
    FAVORITES("favorites"),
    LAST_BOOKING("lastBooking")
}
