/*
 * Shared fragment behaviour for an autocomplete screen: a toolbar edit text feeds typed text into
 * the view model, and view-model events lock or unlock that field and show or hide an error
 * layout. Observers are registered once in onCreate, view listeners are set in onViewCreated and
 * cleared in onDestroyView, and the text watcher is attached only between onResume and onPause.
 * The editing flag records the current state, so enableEditing and disableEditing act only on a
 * real change.
 */
package se.soltador.app.screen.search.autocomplete.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import se.soltador.app.common.listener.CustomTextWatcher
import se.soltador.app.component.CustomEditOutlineToolbar
import se.soltador.app.component.CustomErrorLayout
import se.soltador.app.extensions.hideKeyboard
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationViewModel

abstract class BaseAutocompleteFragment<VB : ViewBinding> : BaseFragment<VB>() {

    protected abstract val viewModel: AutocompleteLocationViewModel
    protected abstract val toolbar: CustomEditOutlineToolbar
    protected abstract val errorLayout: CustomErrorLayout
    protected abstract val recyclerView: RecyclerView

    /**
     * True while the edit text accepts typing; it is reset in onDestroyView so the first
     * enableEditing on a recreated view is not skipped.
     */
    private var editing = false

    final override fun onDestroy() {
        // Drops the watcher once the fragment is destroyed; onPause has already detached it from
        // the edit text.
        textWatcher = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        editing = false
        toolbar.binding.apply {
            imageEnd.setOnClickListener(null)
            editText.setOnClickListener(null)
            editText.setHardwareBackButtonListener(null)
        }
        errorLayout.setOnButtonClickListener(null)
        recyclerView.setOnTouchListener(null)
        recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    final override fun onPause() {
        // Typing reaches the view model only while the fragment is resumed: the watcher is
        // detached here and reattached in onResume.
        toolbar.binding.editText.removeTextChangedListener(textWatcher)
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        toolbar.binding.editText.addTextChangedListener(textWatcher)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Restores the view model's text before onResume attaches the watcher, so filling the
        // field here does not call setInput.
        toolbar.setEditTextContent(viewModel.currentInput)

        toolbar.binding.apply {
            editText.setOnClickListener {
                enableEditing()
            }
            imageEnd.setOnClickListener {
                triggerClearEvent()
            }
            // Hardware back clears the input before leaving the screen.
            editText.setHardwareBackButtonListener {
                triggerClearEvent()
                activity?.onBackPressed()
            }
        }

        recyclerView.setOnTouchListener { _, _ ->
            activity?.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the list still scrolls and handles
            // clicks after the keyboard is hidden.
            return@setOnTouchListener false
        }

        // Reapplies the last error state read directly from the event, so a recreated view shows
        // or hides the error layout again.
        viewModel.errorEvent.value.value?.let { errorActive: Boolean ->
            setErrorVisible(errorActive)
        }
    }

    fun triggerClearEvent() {
        viewModel.clearEvent.value.value = Unit
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewModel.apply {
            // These observers use the fragment as lifecycle owner, so they are added once per
            // fragment instance and outlive view recreation; empty input, errors and clears lock
            // the field, while typed input and results unlock it.
            emptyInputEvent.value.observe(this@BaseAutocompleteFragment) {
                disableEditing()
            }
            filledInputEvent.value.observe(this@BaseAutocompleteFragment) {
                enableEditing()
            }
            resultsEvent.value.observe(this@BaseAutocompleteFragment) {
                enableEditing()
            }
            errorEvent.value.observe(this@BaseAutocompleteFragment) { errorActive ->
                disableEditing()
                // When errorActive is true, setErrorVisible calls disableEditing again, which
                // returns at once because editing is already false.
                setErrorVisible(errorActive)
            }
            clearEvent.value.observe(this@BaseAutocompleteFragment) {
                disableEditing()
            }
        }
    }

    protected fun setErrorVisible(errorActive: Boolean) {
        if (errorActive) {
            disableEditing()
            errorLayout.let { customErrorView ->
                customErrorView.setOnButtonClickListener {
                    // The error button clears the input through the same event as the clear icon.
                    triggerClearEvent()
                }
                customErrorView.visibility = View.VISIBLE
            }
        } else {
            errorLayout.let { customErrorView ->
                customErrorView.setOnButtonClickListener(null)
                customErrorView.visibility = View.GONE
            }
        }
    }

    private fun disableEditing() {
        if (!editing) return

        editing = false

        toolbar.binding.editText.apply {
            hideKeyboard()

            isFocusable = false
            isFocusableInTouchMode = false
            isCursorVisible = false

            // Removing the key listener blocks typing while the text stays visible; enableEditing
            // restores the toolbar's originalKeyListener.
            keyListener = null
        }
    }

    protected fun enableEditing() {
        if (editing) return

        editing = true

        toolbar.binding.editText.apply {
            keyListener = toolbar.originalKeyListener

            // A field that already has focus keeps its focus and keyboard, so only the key
            // listener is restored.
            if (hasFocus()) {
                return
            }

            isFocusable = true
            isFocusableInTouchMode = true
            isCursorVisible = true

            requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                this,
                0
            )
        }
    }

    private var textWatcher: CustomTextWatcher? = object : CustomTextWatcher() {
        override fun onTextChanged(
            chars: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            chars?.toString()?.let { input ->
                viewModel.setInput(input, skipClearIfSameQuery = true, immediateSearch = false)
            }
        }
    }
}
