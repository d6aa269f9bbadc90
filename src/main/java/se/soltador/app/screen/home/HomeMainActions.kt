package se.soltador.app.screen.home

import se.soltador.app.DependencyProvider
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.menu.MenuBarItem

/**
 * Home's view is built: home is the selected tab and the menu bar shows.
 */
internal fun MainViewModel.resetNavigation() {
    selectMenuBarItem(MenuBarItem.HOME)
    showBottomNavigation()
}

/**
 * Back on home, a booking no longer starts from the notification that opened the app.
 */
internal fun MainViewModel.refreshStartingPoint() {
    DependencyProvider.provideAppSessionRepository().setStartingPointFromNotification(null)
}

/**
 * The home action opens the home tab.
 */
internal fun MainViewModel.onHomeAction() = onMainMenuItemClick(MenuBarItem.HOME)
