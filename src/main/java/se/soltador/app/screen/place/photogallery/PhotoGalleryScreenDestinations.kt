/*
 * Navigation helper built on BaseScreenDestinations with the parent FragmentManager and
 * MainViewModel. The fragment uses it to close.
 */
package se.soltador.app.screen.place.photogallery

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

internal class PhotoGalleryScreenDestinations(
    fm: FragmentManager,
    parentModel: MainViewModel
) : BaseScreenDestinations(fm, parentModel)
