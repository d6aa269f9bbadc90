/*
 * Groups the two animators, the system bar color and two image ints that together describe one
 * toolbar appearance.
 */
package se.soltador.app.screen.place.placedetails.fragment

import android.animation.ObjectAnimator

import se.soltador.app.screen.main.MainViewModel

data class PlaceDetailsToolbarStyle(
  val backgroundAnimator: ObjectAnimator,
  val textAnimator: ObjectAnimator,
  val systemBarsColor: MainViewModel.SystemBarsColor,
  val imageColor: Int,
  val imageBackground: Int
)
