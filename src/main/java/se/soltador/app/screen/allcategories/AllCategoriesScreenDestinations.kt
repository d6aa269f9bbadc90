/*
 * Binds all-categories navigation to a fragment manager and main view model via
 * BaseScreenDestinations, adding no members.
 */
package se.soltador.app.screen.allcategories

import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.common.fragment.BaseScreenDestinations
import se.soltador.app.screen.main.MainViewModel

class AllCategoriesScreenDestinations(manager: FragmentManager, mainViewModel: MainViewModel): BaseScreenDestinations(manager, mainViewModel)
