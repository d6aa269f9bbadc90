/*
 * Suspending wrapper that only calls the given navigation callback.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

internal suspend fun runNavigateBack(
    navigateBack: () -> Unit
) {
    navigateBack()
}
