/*
 * Forwards each received string to the fragment to show its banner, always with animation.
 */
package se.soltador.app.screen.place.placedetails.fragment

internal class KlarnaBannerAction(
  private val fragment: PlaceDetailsFragment,
) : (String) -> Unit {

  override fun invoke(klarnaJwT: String) {
    fragment.showKlarnaBanner(
      klarnaJwT = klarnaJwT,
      showAnimation = true
    )
  }

}
