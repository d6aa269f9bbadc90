/*
 * Fragment helpers that read parcelables across API levels and get view models through the shared
 * ViewModelFactory instance. They also swap fragments into one of two main containers, with
 * optional animations and back-stack handling.
 */
package se.soltador.app.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.soltador.app.ViewModelFactory
import se.soltador.app.prod.R
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.utils.BuildVersionUtils

fun <T : Parcelable?> Bundle.getParcelableCompat(key: String?, clazz: Class<T>?): T? {
    return if (BuildVersionUtils.isApi33OrLater()) {
        // On API 33 and later, the typed lookup is tried first and falls back to the untyped call
        // on a NullPointerException; older versions use only the untyped call.
        try {
            getParcelable(key, clazz)
        } catch (e: NullPointerException) {
            @Suppress("DEPRECATION")
            getParcelable<T>(key)
        }
    } else {
        getParcelable<T>(key)
    }
}

fun <T : ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>) =
    ViewModelProvider(this, ViewModelFactory.getInstance()).get(viewModelClass.kotlin)

fun <T : ViewModel, P : Parcelable> Fragment.obtainViewModelWithArguments(
    viewModelClass: Class<T>,
    argumentKey: String?,
    argumentClass: Class<P>?
): T {
    val arguments = arguments?.getParcelableCompat(argumentKey, argumentClass)
    val factory = ViewModelFactory.getInstance()
    // The parsed argument is set on the shared factory before the provider asks it to create the
    // view model; with no bundle or no match, nothing is set.
    arguments?.let { factory.setModelArgs(it) }
    return ViewModelProvider(
        this, factory
    ).get(viewModelClass.kotlin)
}

fun FragmentActivity.obtainMainViewModel(): MainViewModel =
    ViewModelProvider(this, ViewModelFactory.getInstance()).get(MainViewModel::class)

fun FragmentManager.replaceFragment(
    newFragment: Fragment,
    tag: String,
    animation: ReplaceFragmentAnimation? = null,
    addToBackStack: Boolean = false,
    popCurrentFragment: Boolean = false,
    isContainerForFragment: Boolean = true
) {

    // When isContainerForFragment is true, the inner container is used; when it is false, the
    // activity-level container is used.
    val container = if (isContainerForFragment) {
        R.id.fragmentContainerMain
    } else {
        R.id.fragmentContainerMainActivity
    }

    beginTransaction().apply {
        when (animation) {
            ReplaceFragmentAnimation.TRANSLATE_UP -> setCustomAnimations(
                R.anim.translate_in_up,
                R.anim.hold,
                0,
                R.anim.translate_in_down,
            )

            ReplaceFragmentAnimation.FADE_IN_FADE_OUT -> setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                0,
                R.anim.fade_out,
            )

            ReplaceFragmentAnimation.TRANSLATE_LEFT -> setCustomAnimations(
                R.anim.translate_in_left,
                R.anim.translate_out_left,
                R.anim.translate_out_right,
                R.anim.translate_in_right,
            )

            null -> Unit
        }

        // The pop is enqueued on the manager before this transaction is committed, so it runs
        // first and the new fragment replaces whatever sits on top of the root entry.
        if (popCurrentFragment) {
            popBackStackToRoot()
        }

        replace(container, newFragment, tag)

        // The tag also serves as the back-stack entry name.
        if (addToBackStack) {
            addToBackStack(tag)
        }

        commit()
    }
}

/**
 * Pops every entry above the first back-stack entry and keeps that entry, because no inclusive
 * flag is passed. An empty stack or a root id of -1 does nothing.
 */
fun FragmentManager.popBackStackToRoot() {
    if (backStackEntryCount > 0) {
        val rootId = getBackStackEntryAt(0).id
        if (rootId != -1) {
            popBackStack(rootId, 0)
        }
    }
}
