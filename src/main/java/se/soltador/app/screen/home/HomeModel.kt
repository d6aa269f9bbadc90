/*
 * Parcelable Home screen argument, with startFrom defaulting to OTHER.
 */
package se.soltador.app.screen.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HomeModel(val startFrom: HomeStartFrom = HomeStartFrom.OTHER) : Parcelable
