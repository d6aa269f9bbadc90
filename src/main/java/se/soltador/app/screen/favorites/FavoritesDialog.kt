/*
 * Lists the two dialogs the favorites state can hold open, SortModeSheet and NpsSheet.
 */
package se.soltador.app.screen.favorites

sealed interface FavoritesDialog {
    data object SortModeSheet : FavoritesDialog
    data object NpsSheet : FavoritesDialog
}
