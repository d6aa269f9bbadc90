package se.soltador.app.screen.location

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

object LocationScreenStarter {
    /**
     * Adds the view-less location fragment, which asks for permission and location settings and
     * removes itself when done.
     */
    fun show(manager: FragmentManager, model: LocationModel) {
        manager.beginTransaction()
            .add(LocationFragment().apply { arguments = bundleOf("model" to model) }, "LocationFragment")
            .commitAllowingStateLoss()
    }
}
