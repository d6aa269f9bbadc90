/*
 * A single-line form field that inflates its layout into the given parent, sets up the EditText
 * for one input format and keeps the accepted value in input, which is null while the text is
 * empty or fails the format check. setAttributes must be called to set the required flag, install
 * that format's text watcher and start the email-validation collector. Each watcher updates input
 * and then asks the view model to re-check visibility for the current page. For business email
 * validation, the watcher sends the text to viewModel.validateEmail, and results from
 * emailValidationEvent drive the loader, check icon, error and input. getData runs the required
 * check and passes input to the caller in a ViewComponentModel.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.rolloutError
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.showDatePicker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.SingleLineInputComponentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class SingleLineInputComponent(context: Context, viewGroup: ViewGroup, override val layoutID: String, private val viewModel: MainFormDialogViewModel, private val isHiddenOnInit: Boolean, override val type: String) : ViewComponent(context) {
    /**
     * Accepted value. The watchers, the date picker callback or a Validated email event write it,
     * and getData reads it. Null means empty or rejected, so the required check treats invalid
     * text the same as no text.
     */
    private var input: String? = null
    override var isComponentAttachedToPage: Boolean = false
    override var canComponentShowErrors: Boolean = false
    private var isInputRequired: Boolean = false
    /**
     * Result of the last required check, reported to callers as
     * isSelectionRequiredAndItsEmptyOrNull.
     */
    private var isInputNull = false
    /**
     * Stored by setErrorAttributes. Its required message is what checkNoRequiredValueIsEmptyOrNull
     * shows when a required field has no value.
     */
    private var errors: Errors? = null
    private var singleInputData: ViewComponentModel? = null
    /**
     * Assigned only in setTheme with a non-null theme. Nothing else in this class reads it.
     */
    private lateinit var boxStrokeColor: ColorStateList
    private var editTextColorStateList: ColorStateList? = null
    /**
     * setAttributes sets this before it installs the email watcher and calls initCollectors, and
     * both of those read it.
     */
    private var isBusinessEmailValidationRequired: Boolean = false
    /**
     * Inflated with attach set to true, so the layout is added to viewGroup at construction. It is
     * declared before isComponentVisible because that initializer calls checkComponentVisibility,
     * which needs binding.root.
     */
    val binding: SingleLineInputComponentBinding = SingleLineInputComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
    /**
     * checkComponentVisibility also writes this property through its callback. The initializer
     * then stores the value that call returns.
     */
    override var isComponentVisible: Boolean = checkComponentVisibility()

    private fun animateEmailValidation(state: MainFormDialogViewModel.ValidationEmailEvent) {
        // Validation results are applied while the field has focus or its loader is showing, so a
        // result for this field still lands after the user has moved on.
        if (binding.etInput.hasFocus() || binding.pbEmailValidationLoader.visibility == View.VISIBLE) {
            // Loading hides the check and clears any error while the loader shows. NotValid hides
            // both and sets the business-email error. Validated hides the loader and shows the
            // check.
            when (state) {
                MainFormDialogViewModel.ValidationEmailEvent.Loading -> {
                    binding.pbEmailValidationLoader.visible()
                    binding.etInput.error = null
                    binding.ivEmailValidatedCheck.gone()
                }
                MainFormDialogViewModel.ValidationEmailEvent.NotValid -> {
                    binding.pbEmailValidationLoader.gone()
                    binding.ivEmailValidatedCheck.gone()
                    binding.etInput.error = context.getString(R.string.not_valid_business_email)
                }
                MainFormDialogViewModel.ValidationEmailEvent.Validated -> {
                    binding.pbEmailValidationLoader.gone()
                    binding.etInput.error = null
                    // When business validation is on, this is the only place an email field gets a
                    // value, because its watcher resets input to null on every edit.
                    input = binding.etInput.text.toString()
                    binding.ivEmailValidatedCheck.visible()
                }
            }
        }
    }

    private fun checkNoRequiredValueIsEmptyOrNull() {
        // Only required, visible fields are checked. Otherwise isInputNull is false.
        isInputNull = false
        if (isInputRequired && checkComponentVisibility()) {
            // Empty text and text that fails the format both leave input null, so both count as
            // missing here. isInputNull becomes true even when no message can be shown, because
            // canComponentShowErrors is false or errors.required is empty.
            if (input == null) {
                errors?.also {
                    if (!it.required.isNullOrEmpty() && canComponentShowErrors) {
                        binding.tvError.text = it.required
                        binding.tvError.visible()
                        binding.tvError.slideInLeft()
                    }
                }
                isInputNull = true
            } else {
                // A value is present, so any required message still on screen is hidden.
                if (binding.tvError.visibility == View.VISIBLE) binding.tvError.gone()
                isInputNull = false
            }
        }
    }

    /**
     * Collects only when business email validation is on, and only if a lifecycle owner is found
     * for the view tree. If none is found, nothing is collected and validation results never reach
     * the field. repeatOnLifecycle restarts collection each time the owner reaches STARTED and
     * cancels it below that state. collectLatest drops handling of an older event when a newer one
     * arrives.
     */
    private fun initCollectors() {
        if (isBusinessEmailValidationRequired) {
            binding.root.findViewTreeLifecycleOwner()?.let { owner ->
                owner.lifecycleScope.launch {
                    binding.root.findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        launch {
                            viewModel.emailValidationEvent.collectLatest {
                                animateEmailValidation(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes a callback to checkViewComponentVisibility that writes isComponentVisible, then
     * returns that field. The value returned is whatever the helper's callback has stored.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) { isVisible -> this.isComponentVisible = isVisible }
        return this.isComponentVisible
    }

    override fun getData(data: (ViewComponentModel) -> Unit) {
        checkNoRequiredValueIsEmptyOrNull()
        // input is sent as both singleInput and textRating. The index, label and numeric-rating
        // fields stay null, and isSingleSelectionView is always true.
        singleInputData = ViewComponentModel(layoutID = layoutID, indexesList = null, labelsList = null, numericOrIndexRating = null, singleInput = input, isSelectionRequiredAndItsEmptyOrNull = isInputNull, isSingleSelectionView = true, textRating = input)
        // singleInputData was assigned on the line above, so the non-null assertion holds.
        data(singleInputData!!)
    }

    override fun resetView() {
    }

    /**
     * Errors are applied first so tvError already has its text. If layoutProperties is null, no
     * format is set up, no watcher is added and isInputRequired stays false. initCollectors runs
     * in every case, after the email-validation flag has been stored.
     */
    fun setAttributes(layoutProperties: LayoutProperties?, errors: Errors?, isBusinessEmailValidationRequired: Boolean) {
        this.isBusinessEmailValidationRequired = isBusinessEmailValidationRequired
        errors?.also { setErrorAttributes(errors) }
        layoutProperties?.also {
            // A missing required flag counts as not required.
            this.isInputRequired = it.required ?: false
            binding.etInput.text
            when (it.format) {
                FormNomenclatureStandardization.InputFormats.Text -> {
                    binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                    binding.etInput.hint = it.placeholder
                    binding.etInput.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Text format does no validation. Empty text clears input, and any
                            // other text is stored and rolls out the required error.
                            if (binding.etInput.text.toString().isEmpty())
                                input = null
                            else {
                                input = binding.etInput.text.toString()
                                rolloutError(binding.tvError, binding.root)
                            }
                            // Every edit, whether accepted or not, asks the view model to re-check
                            // component visibility for the current page.
                            viewModel.checkCurrentPageComponentsVisibility()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                }
                FormNomenclatureStandardization.InputFormats.Number -> {
                    binding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
                    binding.etInput.hint = it.placeholder
                    binding.etInput.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Number format reads s rather than the EditText. Clearing the field
                            // sets an inline EditText error as well as nulling input.
                            if (s.toString().isNotEmpty()) {
                                binding.etInput.error = null
                                input = s.toString()
                                rolloutError(binding.tvError, binding.root)
                            } else {
                                binding.etInput.error = context.getString(R.string.please_add_a_number)
                                input = null
                            }
                            viewModel.checkCurrentPageComponentsVisibility()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                }
                FormNomenclatureStandardization.InputFormats.Email -> {
                    binding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    binding.etInput.hint = it.placeholder
                    binding.etInput.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // With business validation on, the local check is skipped and the text
                            // goes to viewModel.validateEmail; input is assigned when the Validated
                            // result arrives.
                            if (isBusinessEmailValidationRequired) {
                                input = null
                                viewModel.validateEmail(true, s.toString())
                            } else {
                                if (s.toString().length > 5 && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                                    binding.etInput.error = null
                                    input = s.toString()
                                    // Only the local-validation path passes the email to
                                    // setNotificationEmail. With business validation on, this call
                                    // is not reached.
                                    viewModel.setNotificationEmail(s.toString())
                                    rolloutError(binding.tvError, binding.root)
                                } else {
                                    binding.etInput.error = context.getString(R.string.please_add_valid_email_address_error)
                                    input = null
                                }
                            }
                            viewModel.checkCurrentPageComponentsVisibility()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                }
                FormNomenclatureStandardization.InputFormats.Phone -> {
                    binding.etInput.inputType = InputType.TYPE_CLASS_PHONE
                    binding.etInput.hint = it.placeholder
                    binding.etInput.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // Empty text fails the first condition and gets the phone error, so
                            // clearing the field shows an error, unlike Text and URL.
                            if (s.toString().isNotEmpty() && Patterns.PHONE.matcher(s.toString()).matches()) {
                                binding.etInput.error = null
                                input = s.toString()
                                rolloutError(binding.tvError, binding.root)
                            } else {
                                binding.etInput.error = context.getString(R.string.please_add_valid_phone_number)
                                input = null
                            }
                            viewModel.checkCurrentPageComponentsVisibility()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                }
                // URL format uses plain text input and the same empty-or-store logic as Text, with
                // no URL pattern check.
                FormNomenclatureStandardization.InputFormats.URL -> {
                    binding.etInput.inputType = InputType.TYPE_CLASS_TEXT
                    binding.etInput.hint = it.placeholder
                    binding.etInput.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            if (binding.etInput.text.toString().isEmpty())
                                input = null
                            else {
                                input = binding.etInput.text.toString()
                                rolloutError(binding.tvError, binding.root)
                            }
                            viewModel.checkCurrentPageComponentsVisibility()
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    })
                }
                // Making the field non-focusable and setting TYPE_NULL stops typing. The only way
                // to set a value is the picker callback, which writes the text and input directly,
                // because no TextWatcher is installed for this format.
                FormNomenclatureStandardization.InputFormats.Date -> {
                    binding.etInput.setFocusable(false)
                    binding.etInput.inputType = InputType.TYPE_NULL
                    binding.etInput.hint = it.placeholder
                    binding.etInput.setOnClickListener { view ->
                        showDatePicker(context) { date ->
                            binding.etInput.setText(date)
                            input = date
                            viewModel.checkCurrentPageComponentsVisibility()
                        }
                    }
                }
                // With no format, the field gets no hint, input type or watcher, so input stays
                // null.
                null -> {}
            }
        }
        initCollectors()
    }

    /**
     * The required message is placed in tvError ahead of time. With no message, tvError is set to
     * INVISIBLE, which keeps its space, rather than GONE.
     */
    private fun setErrorAttributes(errors: Errors) {
        this.errors = errors
        if (!errors.required.isNullOrEmpty()) {
            binding.tvError.text = errors.required
        } else binding.tvError.visibility = View.INVISIBLE
    }

    /**
     * A null theme leaves the layout's default colours. The focused state takes
     * selectedControlColor. The empty state set matches every state, so it is listed after the
     * focused entry and covers all other cases.
     */
    fun setTheme(theme: Theme?) {
        theme?.also {
            boxStrokeColor = colorStateListOf(
                intArrayOf(android.R.attr.state_focused) to it.selectedControlColor,
                intArrayOf() to getColorFromHexString("#BDBDBD")
            )
            binding.tilInputText.setBoxStrokeColorStateList(boxStrokeColor)
            binding.etInput.setHintTextColor(getColorFromHexString("#BDBDBD"))
            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * A tap on the tooltip icon is forwarded as a long click, so a tap reaches the same handling
     * that setTooltip attached for a long press.
     */
    fun initTooltipLogic(toolTipContent: String?) {
        setTooltip(binding.ivTooltip, toolTipContent)
        binding.ivTooltip.setOnClickListener { binding.ivTooltip.performLongClick() }
    }

    /**
     * A null isRequired counts as not required. A required title gets " *" appended, for example
     * "Email" becomes "Email *". An empty title hides tvTitle whether or not the field is
     * required.
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        val required: Boolean = isRequired != null && isRequired
        if (required) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker("$title *")
            } else binding.tvTitle.gone()
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else binding.tvTitle.gone()
        }
    }
}
