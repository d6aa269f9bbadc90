/*
 * Runs the view model's account deletion use case each time it is invoked.
 */
package se.soltador.app.screen.main

internal class UserDeletedJob(
    private val viewModel: MainViewModel,
) {
    suspend operator fun invoke() {
        viewModel.accountDeletionUseCase.execute()
    }
}
