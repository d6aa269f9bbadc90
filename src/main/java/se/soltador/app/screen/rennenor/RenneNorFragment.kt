/*
 * Hosts the RenneNor Compose screen in a fragment: going back pops the parent fragment manager's
 * back stack, the carousel action does nothing, and the shared system bars color is set to light
 * after the view is created.
 */
package se.soltador.app.screen.rennenor

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable

import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.main.MainViewModel

class RenneNorFragment : ComposeFragment() {
    override val content: @Composable () -> Unit = {
        RenneNorScreen(
            navigateBack = { parentFragmentManager.popBackStack() },
            navigateToSmt = { },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
    }

    companion object
}
