/*
 * Gives the place details screen its own destinations type, passing both arguments unchanged to
 * the base class.
 */
package se.soltador.app.screen.place.placedetails.fragment

import androidx.fragment.app.FragmentManager

import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class PlaceDetailsScreenDestinations(
  fragmentManager: FragmentManager,
  model: MainViewModel,
) : BaseScreenDestinations(fragmentManager, model)
