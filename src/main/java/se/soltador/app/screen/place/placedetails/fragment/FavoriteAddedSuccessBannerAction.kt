/*
 * Handles the favorites banner tap for the place details view model by logging an analytics event
 * and then emitting a favorites model.
 */
package se.soltador.app.screen.place.placedetails.fragment

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.favorites.v2.FavoritesModel
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel

/**
 * Logs the "view favorites" click and opens the favorites screen.
 */
internal class FavoriteAddedSuccessBannerAction(
  private val receiver: PlaceDetailsViewModel,
) : () -> Unit {

  override fun invoke() {
    with(receiver) {
      // The spread passes each common analytics entity as a separate vararg.
      analytics.analyticsManager.logEvent(
        Analytic.Event.VIEW_FAVORITES_CLICKED,
        *analytics.commonEntities()
      )
      unusedOptionEvent.value = FavoritesModel(openedInModal = true)
    }
  }

}
