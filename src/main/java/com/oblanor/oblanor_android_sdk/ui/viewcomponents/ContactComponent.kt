/*
 * Inflates a contact block (title dropdown, first and last name, email, phone, alternate phone)
 * into a parent view, then shows, validates and collects those fields. setAttributes must run
 * before getData is meaningful. It stores each field's required flag, the error strings and the
 * business-email flag. It adds an email text watcher that sends each edit to the view model, and
 * starts a lifecycle-bound collector whose validation events drive the loader, check icon and
 * error through animateEmailValidation. getData first re-runs the required-field check, then
 * builds a ViewComponentModel holding ContactData, pushes the email to the view model, caches the
 * model and hands it to the callback.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.oblanor.oblanor_android_sdk.R
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.colorStateListOf
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.databinding.ContactComponentBinding
import com.oblanor.oblanor_android_sdk.domain.definitions.FormNomenclatureStandardization
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel.ValidationEmailEvent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ContactData
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Lint flags custom views that lack the standard View constructors; this class has only its own
 * constructor, so the warning is suppressed.
 */
@SuppressLint("ViewConstructor")
internal class ContactComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    private val isHiddenOnInit: Boolean,
    override val type: String
) : ViewComponent(context) {
    /**
     * Assigned only in setTheme when the theme is non-null, and read only there.
     */
    private lateinit var editTextColorStateList: ColorStateList
    private var isEmailRequired = false
    /**
     * Starts false and is replaced in init by the result of checkComponentVisibility.
     */
    override var isComponentVisible: Boolean = false
    override var isComponentAttachedToPage: Boolean = false
    /**
     * Gates only whether error strings are put on the fields; the required flag is set either way.
     * This class never sets it, so it stays false unless set from outside.
     */
    override var canComponentShowErrors: Boolean = false
    /**
     * Holds the last model built by getData; each call to getData replaces it.
     */
    private var contactData: ViewComponentModel? = null
    /**
     * Result of the last validation pass; because it is reset only when the component is visible,
     * a hidden component keeps its previous result.
     */
    private var isARequiredFieldEmptyOrNull: Boolean = false
    /**
     * These required flags come from each contact element's required value in setAttributes, with
     * null treated as false.
     */
    private var isTitleRequired: Boolean = false
    private var isNameRequired: Boolean = false
    private var isPhoneRequired: Boolean = false
    private var isAlternatePhoneRequired: Boolean = false
    /**
     * setAttributes only ever sets this to true, so once a combined name is configured it stays
     * combined.
     */
    private var isNameCombined: Boolean = false
    /**
     * Assigned only when setAttributes gets both non-null contact fields and non-null errors;
     * every read is guarded by isErrorsInitialised.
     */
    private lateinit var errors: Errors
    /**
     * Also forwarded to viewModel.validateEmail on each edit, and decides whether initCollectors
     * starts collecting.
     */
    private var isBusinessEmailValidationRequired: Boolean = false
    /**
     * attachToParent is true, so the layout is added to viewGroup during construction. Property
     * initializers run in order before the init block below, so binding exists when init calls
     * checkComponentVisibility.
     */
    val binding: ContactComponentBinding =
        ContactComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)

    init {
        isComponentVisible = checkComponentVisibility()
    }

    /**
     * Maps each email validation event to the UI: Validated shows the check icon, Loading shows
     * the spinner, NotValid shows an error. Each branch also hides or clears the other two
     * indicators.
     */
    internal fun animateEmailValidation(event: MainFormDialogViewModel.ValidationEmailEvent) {
        binding.apply {
            // Events are applied while the email field has focus or its loader is showing. Other
            // events are dropped, so the loader, check icon and error keep their last state.
            if (etEmail.hasFocus() || pbEmailLoader.visibility == View.VISIBLE) {
                when (event) {
                    ValidationEmailEvent.Validated -> {
                        pbEmailLoader.gone()
                        etEmail.error = null
                        ivEmailValidatedCheck.visible()
                    }

                    ValidationEmailEvent.Loading -> {
                        pbEmailLoader.visible()
                        etEmail.error = null
                        ivEmailValidatedCheck.gone()
                    }

                    ValidationEmailEvent.NotValid -> {
                        pbEmailLoader.gone()
                        ivEmailValidatedCheck.gone()
                        // Uses a resource string rather than the configured errors, so it appears
                        // even when canComponentShowErrors is false.
                        etEmail.error =
                            context.getString(R.string.not_valid_business_email)
                    }
                }
            }
        }
    }

    /**
     * The helper receives a callback that writes isComponentVisible. The method returns that field
     * as it stands once the helper call returns.
     */
    override fun checkComponentVisibility(): Boolean {
        checkViewComponentVisibility(viewModel,
            layoutID,
            binding.root,
            isHiddenOnInit
        ) { isVisible ->
            isComponentVisible = isVisible
        }
        return isComponentVisible
    }

    override fun resetView() {}

    /**
     * Validation runs before the model is built so that isARequiredFieldEmptyOrNull reflects the
     * current field contents.
     */
    override fun getData(onDataProvided: (ViewComponentModel) -> Unit) {
        checkNoRequiredValueIsEmptyOrNull()
        binding.apply {
            // With a combined name, fullName joins both fields with a space and trims the result,
            // since the last name field is hidden. For example, "Ann" and "" give "Ann".
            val data = if (isNameCombined) {
                ViewComponentModel(
                    layoutID = layoutID,
                    indexesList = null,
                    labelsList = null,
                    numericOrIndexRating = null,
                    textRating = null,
                    isSelectionRequiredAndItsEmptyOrNull = isARequiredFieldEmptyOrNull,
                    contactData = ContactData(
                        alternatePhone = etAlternatePhoneNumber.text.toString(),
                        email = etEmail.text.toString().also {
                            // Every getData call pushes the current email text to the view model,
                            // including an empty string.
                            viewModel.setNotificationEmail(it)
                        },
                        fullName = "${etFirstName.text} ${etLastName.text}".trim(),
                        phone = etPhoneNumber.text.toString(),
                        title = atvPersonTitle.text.toString(),
                        isARequiredFieldEmptyOrNull = isARequiredFieldEmptyOrNull,
                        isNameCombined = isNameCombined
                    )
                ).apply { this@ContactComponent.contactData = this }

            } else {
                // With separate names, firstName and lastName are passed as typed and fullName is
                // not set.
                ViewComponentModel(
                    layoutID = layoutID,
                    indexesList = null,
                    labelsList = null,
                    numericOrIndexRating = null,
                    textRating = null,
                    isSelectionRequiredAndItsEmptyOrNull = isARequiredFieldEmptyOrNull,
                    contactData = ContactData(
                        alternatePhone = etAlternatePhoneNumber.text.toString(),
                        email = etEmail.text.toString().also {
                            viewModel.setNotificationEmail(it)
                        },
                        firstName = etFirstName.text.toString(),
                        lastName = etLastName.text.toString(),
                        phone = etPhoneNumber.text.toString(),
                        title = atvPersonTitle.text.toString(),
                        isARequiredFieldEmptyOrNull = isARequiredFieldEmptyOrNull,
                        isNameCombined = isNameCombined
                    )
                ).apply { this@ContactComponent.contactData = this }
            }

            // Called synchronously, after the model has been cached in contactData.
            onDataProvided(data)
        }
    }

    /**
     * For each required field, an empty value sets the required error and a non-empty value
     * failing its pattern sets the invalid error. Title and name are checked only for emptiness. A
     * value that passes clears the error. Example: email required with text "ann@" fails
     * Patterns.EMAIL_ADDRESS, so the flag becomes true and, if errors may show, etEmail gets
     * errors.invalid_email.
     */
    private fun checkNoRequiredValueIsEmptyOrNull() {
        binding.apply {
            // Re-runs the visibility helper on each pass, so a component hidden since construction
            // skips validation entirely.
            if (checkComponentVisibility()) {
                // Accumulates over all fields; any failing field keeps the flag set
                isARequiredFieldEmptyOrNull = false
                if (isTitleRequired) {
                    if (atvPersonTitle.text.toString().isEmpty() && isTitleRequired) {
                        if (isErrorsInitialised() && canComponentShowErrors) {
                            tilPersonTitleDropDown.error = errors.required
                        }
                        isARequiredFieldEmptyOrNull = true
                    } else {
                        // Clears the error even when no errors were configured, so a field filled
                        // after an earlier failure loses its message.
                        tilPersonTitleDropDown.error = null
                    }
                }
                if (isNameRequired) {
                    if (etFirstName.text.toString().isEmpty() && isNameRequired) {
                        if (isErrorsInitialised() && canComponentShowErrors) {
                            etFirstName.error = errors.required
                        }
                        isARequiredFieldEmptyOrNull = true
                    } else {
                        etFirstName.error = null
                    }
                }
                if (isEmailRequired) {
                    if (etEmail.text.toString().isEmpty() && isEmailRequired) {
                        if (isErrorsInitialised() && canComponentShowErrors) {
                            etEmail.error = errors.required
                        }
                        isARequiredFieldEmptyOrNull = true
                    } else {
                        // The format check applies only when email is required; otherwise any
                        // text, malformed or not, is accepted.
                        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.text.toString()).matches()) {
                            if (isErrorsInitialised() && canComponentShowErrors) {
                                etEmail.error = errors.invalid_email
                            }
                            isARequiredFieldEmptyOrNull = true
                        } else {
                            etEmail.error = null
                        }
                    }
                }
                // Independent of isEmailRequired, and sets no error text. The visible feedback for
                // this check comes from the NotValid event handled in animateEmailValidation.
                if (isBusinessEmailValidationRequired) {
                    if (!viewModel.isEmailValidated()) {
                        isARequiredFieldEmptyOrNull = true
                    }
                }
                if (isPhoneRequired) {
                    if (etPhoneNumber.text.toString().isEmpty() && isPhoneRequired) {
                        if (isErrorsInitialised() && canComponentShowErrors) {
                            etPhoneNumber.error = errors.required
                        }
                        isARequiredFieldEmptyOrNull = true
                    } else {
                        // Uses Android's general phone pattern, so it accepts digits with common
                        // separators rather than a single country format.
                        if (!Patterns.PHONE.matcher(etPhoneNumber.text.toString()).matches()) {
                            if (isErrorsInitialised() && canComponentShowErrors) {
                                etPhoneNumber.error = errors.invalid_phone
                            }
                            isARequiredFieldEmptyOrNull = true
                        } else {
                            etPhoneNumber.error = null
                        }
                    }
                }
                if (isAlternatePhoneRequired) {
                    if (etAlternatePhoneNumber.text.toString().isEmpty() && isAlternatePhoneRequired) {
                        if (isErrorsInitialised() && canComponentShowErrors) {
                            etAlternatePhoneNumber.error = errors.required
                        }
                        isARequiredFieldEmptyOrNull = true
                    } else {
                        if (!Patterns.PHONE.matcher(etAlternatePhoneNumber.text.toString()).matches()) {
                            if (isErrorsInitialised() && canComponentShowErrors) {
                                etAlternatePhoneNumber.error = errors.invalid_phone
                            }
                            isARequiredFieldEmptyOrNull = true
                        } else {
                            etAlternatePhoneNumber.error = null
                        }
                    }
                }
            }
        }
    }

    /**
     * A required title gets " *" appended, so "Contact" becomes "Contact *". An empty title hides
     * the view whether required or not.
     */
    fun setTitle(title: String, isTitleRequired: Boolean?) {
        if (isTitleRequired == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker("$title *")
            } else {
                binding.tvTitle.gone()
            }
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else {
                binding.tvTitle.gone()
            }
        }
    }

    /**
     * A plain tap is routed to performLongClick, so tap and long press reach the same handler that
     * setTooltip attached.
     */
    fun initTooltipLogic(tooltip: String) {
        setTooltip(binding.ivTooltip, tooltip)
        binding.ivTooltip.setOnClickListener {
            binding.ivTooltip.performLongClick()
        }
    }

    /**
     * A null theme leaves colors and backgrounds unchanged. The state list gives focused views the
     * theme's control color. The empty state set matches any state, so, listed second, it acts as
     * the grey fallback.
     */
    fun setTheme(theme: Theme?) {
        theme?.let { selectedTheme ->
            editTextColorStateList = colorStateListOf(
                *arrayOf(
                    Pair(
                        intArrayOf(android.R.attr.state_focused),
                        selectedTheme.selectedControlColor
                    ),
                    Pair(
                        IntArray(0),
                        getColorFromHexString("#BDBDBD")
                    )
                )
            )
            // The title dropdown gets the themed outline and hint colors and a white box
            // background; the popup uses a drawable background.
            binding.tilPersonTitleDropDown.setBoxStrokeColorStateList(editTextColorStateList)
            binding.tilPersonTitleDropDown.setHintTextColor(editTextColorStateList)
            binding.tilPersonTitleDropDown.setBoxBackgroundColor(getColorFromHexString(("#FFFFFF")))
            binding.atvPersonTitle.setDropDownBackgroundDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.dropdown_background
                )
            )
            // The five text fields share grey hint text and a background tint that follows focus.
            listOf(
                binding.etFirstName,
                binding.etLastName,
                binding.etEmail,
                binding.etPhoneNumber,
                binding.etAlternatePhoneNumber
            ).forEach {
                it.setHintTextColor(
                    getColorFromHexString("#BDBDBD")
                )
                it.backgroundTintList = editTextColorStateList
            }
        }
    }

    /**
     * The business-email flag is stored even when contactFields is null. In that case no field is
     * configured, but initCollectors still runs.
     */
    fun setAttributes(
        contactFields: List<FormNomenclatureStandardization.ContactElements>?,
        errors: Errors?,
        isBusinessEmailValidationRequired: Boolean
    ) {
        this@ContactComponent.isBusinessEmailValidationRequired = isBusinessEmailValidationRequired
        contactFields
            ?.let {
                // A null errors argument keeps any errors set earlier.
                if (errors != null) {
                    this.errors = errors
                }
                binding.apply {
                    contactFields.forEach { contactField ->
                        when (contactField) {
                            is FormNomenclatureStandardization.ContactElements.AlternatePhone -> {
                                // When show is not true the field keeps its layout visibility, but
                                // its required flag is still taken from the config.
                                if (contactField.show == true) {
                                    etAlternatePhoneNumber.hint = contactField.placeholder ?: ""
                                    etAlternatePhoneNumber.visible()
                                }
                                isAlternatePhoneRequired = contactField.required ?: false
                            }

                            is FormNomenclatureStandardization.ContactElements.Email -> {
                                if (contactField.show == true) {
                                    etEmail.visible()
                                    etEmail.hint = contactField.placeholder ?: ""

                                    // After each edit, the full text and the business-email flag
                                    // go to the view model; results come back through
                                    // emailValidationEvent.
                                    etEmail.addTextChangedListener(object : TextWatcher {
                                        override fun beforeTextChanged(
                                            s: CharSequence?,
                                            start: Int,
                                            count: Int,
                                            after: Int
                                        ) {
                                        }

                                        override fun onTextChanged(
                                            s: CharSequence?,
                                            start: Int,
                                            before: Int,
                                            count: Int
                                        ) {
                                        }

                                        override fun afterTextChanged(s: Editable?) {
                                            viewModel.validateEmail(
                                                isBusinessEmailValidationRequired,
                                                s.toString()
                                            )
                                        }
                                    })
                                }
                                isEmailRequired = contactField.required ?: false
                            }

                            is FormNomenclatureStandardization.ContactElements.Name -> {
                                // In combined mode the last name field is hidden and the first
                                // name field takes the element's own placeholder. getData then
                                // reports one fullName.
                                if (contactField.combine == true) {
                                    isNameCombined = true
                                    etLastName.gone()
                                    etFirstName.visible()
                                    etFirstName.hint = contactField.placeholder
                                } else {
                                    // In separate mode each field's hint comes from its
                                    // sub-element, falling back to an empty string.
                                    etFirstName.hint = contactField.subElements?.firstname?.placeholder ?: ""
                                    etLastName.hint = contactField.subElements?.lastname?.placeholder ?: ""
                                    etFirstName.visible()
                                    etLastName.visible()
                                }
                                isNameRequired = contactField.required ?: false
                            }

                            is FormNomenclatureStandardization.ContactElements.Phone -> {
                                if (contactField.show == true) {
                                    etPhoneNumber.hint = contactField.placeholder ?: ""
                                    etPhoneNumber.visible()
                                }
                                isPhoneRequired = contactField.required ?: false
                            }

                            is FormNomenclatureStandardization.ContactElements.Title -> {
                                if (contactField.show == true) {
                                    tilPersonTitleDropDown.hint = contactField.placeholder
                                    tilPersonTitleDropDown.visible()
                                    // Options fill the dropdown through the generic item layout;
                                    // null options give an empty list.
                                    atvPersonTitle.setAdapter(
                                        getTitlesArrayAdapter(
                                            context,
                                            contactField.options ?: listOf()
                                        )
                                    )
                                }
                                isTitleRequired = contactField.required ?: false
                            }

                            else -> {}
                        }
                    }
                }
            }
        initCollectors()
    }

    /**
     * Tests the lateinit backing field so reads of errors never throw before it is assigned.
     */
    private fun isErrorsInitialised() = ::errors.isInitialized

    private fun getTitlesArrayAdapter(context: Context, options: List<String>) =
        ArrayAdapter(
            context,
            R.layout.drop_down_generic_item,
            options
        )

    /**
     * Starts only when business validation is required. findViewTreeLifecycleOwner gives null when
     * the root has no owner in its tree, and then nothing is collected. repeatOnLifecycle stops
     * collection below STARTED and restarts it on return. collectLatest cancels handling of an
     * event once a newer one arrives.
     */
    private fun initCollectors() {
        if (isBusinessEmailValidationRequired) {
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.root.findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        viewModel.emailValidationEvent.collectLatest { event ->
                            animateEmailValidation(event)
                        }
                    }
                }
            }
        }
    }
}
