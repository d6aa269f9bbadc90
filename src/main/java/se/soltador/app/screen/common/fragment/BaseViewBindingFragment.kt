/*
 * Keeps a fragment's view binding in a nullable field cleared in onDestroyView. The non-null
 * accessor throws a named error when used while no view exists, and withBinding returns it after
 * an optional block.
 */
package se.soltador.app.screen.common.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

@Suppress("NOTHING_TO_INLINE")
open class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {

    var _binding: VB? = null
    val binding: VB
        get() = _binding ?: error(
            "Accessing binding outside of Fragment lifecycle: ${this::class.simpleName}"
        )

    fun withBinding(block: (VB.() -> Unit)? = null) = binding.also { block?.invoke(it) }

    override fun onDestroyView() {
        _binding = null

        super.onDestroyView()
    }
}
