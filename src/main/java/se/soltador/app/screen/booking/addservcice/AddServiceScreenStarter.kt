/*
 * Opens the add-service screen by replacing the current fragment with a new one, using a
 * translate-up animation; the new fragment's arguments carry the model. The model key must match
 * the one the fragment uses to read its view model arguments.
 */
package se.soltador.app.screen.booking.addservcice

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object AddServiceScreenStarter {

  fun start(fragmentManager: FragmentManager, addServiceModel: AddServiceModel) {
    val addServiceFragment: Fragment = AddServiceFragment()
    addServiceFragment.arguments = Bundle().apply {
      putParcelable(ADD_SERVICE_MODEL, addServiceModel)
    }
    fragmentManager.replaceFragment(addServiceFragment, ADD_SERVICE_TAG,
      ReplaceFragmentAnimation.TRANSLATE_UP)
  }

  private const val ADD_SERVICE_MODEL = "ADD_SERVICE_MODEL"
  private const val ADD_SERVICE_TAG = "AddServiceFragment"
}
