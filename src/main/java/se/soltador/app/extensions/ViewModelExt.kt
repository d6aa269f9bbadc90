package se.soltador.app.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * The fragment's view model, built by [initializer] the first time it is read and kept in the
 * fragment's view model store.
 */
inline fun <reified VM : ViewModel> Fragment.bdViewModel(noinline initializer: () -> VM): Lazy<VM> {
    val create = initializer
    return viewModels { viewModelFactory { initializer { create() } } }
}
