/*
 * Immutable splash state, and the two destinations the splash can lead to.
 */
package se.soltador.app.screen.start

internal data class SplashUiState(
    val navigationTarget: SplashNavigationTarget? = null,
    val allowDeveloperSettingsShortcut: Boolean = false,
    val errorMessage: Int? = null,
)

internal enum class SplashNavigationTarget { HOME, MY_ACCOUNT }
