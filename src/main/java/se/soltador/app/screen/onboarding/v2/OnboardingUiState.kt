/*
 * Pairs the prompt being shown with whether it is visible.
 */
package se.soltador.app.screen.onboarding.v2

data class OnboardingUiState(
    val type: OnboardingType,
    val isVisible: Boolean
)
