package se.soltador.app.screen.cards.addcard

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.cards.v2.addcard.AddCardFragment
import timber.log.Timber

object AddCardScreenStarter {
    fun show(fragmentManager: FragmentManager, model: AddCardModel) {
        Timber.d("Show AddCardFragment")

        val fragment: Fragment = AddCardFragment()
        // The fragment must read its model back under this same "model" key.
        fragment.arguments = bundleOf("model" to model)
        // Replaces the current fragment rather than adding on top, tagged "AddCardFragment" so it
        // can be looked up by that tag; on the back stack, as both of its exits pop it.
        fragmentManager.replaceFragment(
            newFragment = fragment,
            tag = "AddCardFragment",
            animation = ReplaceFragmentAnimation.TRANSLATE_UP,
            addToBackStack = true
        )
    }
}
