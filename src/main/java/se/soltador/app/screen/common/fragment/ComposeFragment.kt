/*
 * Base for fragments whose whole view is Jetpack Compose content. Each onCreateView builds a
 * ComposeView and sets the subclass's content on it. The activity's MainViewModel is resolved
 * lazily. Subclasses may override the transition and intent-handling flags, which default to true
 * and false.
 */
package se.soltador.app.screen.common.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.screen.main.MainViewModel
import timber.log.Timber

abstract class ComposeFragment : Fragment() {
    abstract val content: @Composable () -> Unit

    /**
     * Resolved on the first read of mainViewModel and then cached; reading it before the fragment
     * is attached throws from requireActivity.
     */
    private val mainViewModelLazy: Lazy<MainViewModel> = lazy {
        requireActivity().obtainMainViewModel()
    }
    val mainViewModel: MainViewModel by mainViewModelLazy

    open fun shouldUseTransition(): Boolean = true

    open fun shouldHandleIntent(intent: Intent): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d(this::class.java.simpleName)

        val context = inflater.context
        // A new ComposeView is built on every onCreateView, so content is read again each
        // time the view is recreated.
        val composeView = ComposeView(context)

        composeView.setContent(content)

        return composeView
    }
}
