/*
 * Adapts MainViewModel.onHomeAction into a function value that takes no arguments.
 */
package se.soltador.app.screen.home

import se.soltador.app.screen.main.MainViewModel

internal class HomeActionHandler(
    private val receiver: MainViewModel
) : () -> Unit {

    override fun invoke() = receiver.onHomeAction()
}
