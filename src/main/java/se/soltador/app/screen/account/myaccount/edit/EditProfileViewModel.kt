/*
 * Holds the profile form's state and saves it. Fields are filled from the signed-in user, each
 * field's error clears when its text changes, and submitProfile validates the fields and then
 * saves them through the repository. The outcome is stored in state and logged to analytics.
 * Initialisers run in declaration order, so uiState must exist before the first init and analytics
 * before the second.
 */
package se.soltador.app.screen.account.myaccount.edit

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.model.Gender
import se.soltador.app.extensions.isLettersOnly
import se.soltador.app.extensions.isLongText
import se.soltador.app.extensions.isValidPhoneNumber
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository
import se.soltador.app.utils.FormatUtils
import se.soltador.design.mp.components.util.LoadingState

class EditProfileViewModel(
        mode: EditProfileMode,
        userSessionRepository: UserSessionRepository,
        private val repository: EditProfileRepository,
        analyticsManager: AnalyticsManager
) : ViewModel() {

	/**
	 * Backed by Compose state so readers recompose. Every update replaces the whole immutable
	 * snapshot through copy.
	 */
	private val uiState: MutableState<EditProfileUiState> = mutableStateOf(
			EditProfileUiState(
					mode = mode,
					loadingState = LoadingState.NONE,
					hasError = false,
					errorToScrollTo = null,
					email = "",
					firstNameField = TextFieldState(),
					firstNameError = false,
					surnameField = TextFieldState(),
					surnameError = false,
					mobileNumberField = TextFieldState(),
					mobileNumberError = false,
					successfulSave = false,
					dateOfBirthMillis = null,
					dateOfBirthError = false,
					dateOfBirthLabel = null,
					gender = null,
					genderResList = Gender.entries
			)
	)

	init {
		// With no user in the session, the fields stay empty. A null phone number becomes an empty
		// field.
		userSessionRepository.user.value?.let { user ->
			setUiState(
					getUiState().copy(
							email = user.email,
							firstNameField = TextFieldState(user.firstName),
							surnameField = TextFieldState(user.familyName),
							mobileNumberField = TextFieldState(user.phoneNumber ?: String()),
							gender = user.gender,
							dateOfBirthMillis = user.dateOfBirthMillis,
							dateOfBirthLabel = FormatUtils.formatIsoDate(user.dateOfBirthMillis)
					)
			)
		}
	}

	val analytics = EditProfileAnalytics(
			analyticsManager,
			if (mode == EditProfileMode.COMPLETE) CREATE_PROFILE_2_OF_2_SCREEN_TYPE else EDIT_PROFILE_SCREEN_TYPE
	)

	/**
	 * This runs after analytics is assigned, which is why it sits below that property rather than
	 * in the first init.
	 */
	init {
		if (getUiState().mode == EditProfileMode.COMPLETE) {
			analytics.trackScreenShown()
		} else {
			// Outside COMPLETE mode, the screen view is sent with an explicit screen type plus a
			// trigger-source property.
			analytics.trackScreenShownWith(
					EDIT_PROFILE_SCREEN_TYPE,
					listOf(
							AnalyticEntity(
									Analytic.Property.TRIGGER_SOURCE,
									CREATE_PROFILE_1_OF_2_SCREEN_TYPE
							).toEventProperty()
					)
			)
		}

		// Clear each field's error as soon as its text changes.
		viewModelScope.launch {
			// snapshotFlow only re-emits when the text value changes. Copying the state to flip an
			// error flag keeps the same TextFieldState, so it does not retrigger the flow.
			launch {
				snapshotFlow { getUiState().firstNameField.text }
						.collect {
							setUiState(getUiState().copy(firstNameError = false))
						}
			}
			launch {
				snapshotFlow { getUiState().surnameField.text }
						.collect {
							setUiState(getUiState().copy(surnameError = false))
						}
			}
			launch {
				snapshotFlow { getUiState().mobileNumberField.text }
						.collect {
							setUiState(getUiState().copy(mobileNumberError = false))
						}
			}
		}
	}

	/**
	 * The property and getUiState/setUiState read and write the same backing value.
	 */
	var state: EditProfileUiState
		get() = uiState.value
		set(value) {
			uiState.value = value
		}

	fun getUiState(): EditProfileUiState {
		return uiState.value
	}

	fun setUiState(state: EditProfileUiState) {
		uiState.value = state
	}

	fun submitProfile() {
		// Ignores calls while the state reports isLoading, so a second tap cannot start a parallel
		// save.
		if (getUiState().isLoading) return

		val firstNameText = getUiState().firstNameField.text
		// A name is valid only if it is letters-only and not long text. The error flag is the
		// negation of that.
		val firstNameError = !(firstNameText.isLettersOnly() && !firstNameText.isLongText())
		val surnameText = getUiState().surnameField.text
		val surnameError = !(surnameText.isLettersOnly() && !surnameText.isLongText())
		val mobileNumberError = !getUiState().mobileNumberField.text.isValidPhoneNumber()
		// A missing birth date passes. Only a date later than now is an error.
		val dateOfBirthError = getUiState().dateOfBirthMillis?.let {
			it > System.currentTimeMillis()
		} ?: false

		setUiState(
				getUiState()
						.copy(
								errorToScrollTo = when {
									firstNameError -> FIRST_NAME_KEY
									surnameError -> SURNAME_KEY
									else -> null
								},
								firstNameError = firstNameError,
								surnameError = surnameError,
								mobileNumberError = mobileNumberError,
								dateOfBirthError = dateOfBirthError
						)
		)

		// All error flags are already in state, so the form shows every failure before this early
		// return.
		if (firstNameError || surnameError || mobileNumberError || dateOfBirthError) return

		setUiState(
				getUiState()
						.copy(
								loadingState = LoadingState.LOADING,
								hasError = false
						)
		)

		// Field values are read from state when the coroutine runs, not from the locals that were
		// validated.
		viewModelScope.launch {
			val success = repository.editUserProfile(
					getUiState().firstNameField.text,
					getUiState().surnameField.text,
					getUiState().mobileNumberField.text,
					getUiState().gender,
					getUiState().dateOfBirthMillis
			)
			if (success) {
				setUiState(
						getUiState()
								.copy(
										loadingState = LoadingState.NONE,
										successfulSave = true,
								)
				)

				analytics.analyticsManager.logCustomEvent("screen_view_update_profile_success")
			} else {
				// If the loading state is INITIAL_LOADING, it is left unchanged and only the error
				// is raised. Otherwise it is reset to NONE.
				setUiState(
						when (getUiState().loadingState) {
							LoadingState.INITIAL_LOADING -> getUiState().copy(
									hasError = true
							)

							else -> getUiState().copy(
									loadingState = LoadingState.NONE,
									hasError = true
							)
						}
				)

				analytics.analyticsManager.logCustomEvent("screen_view_update_profile_fail")
			}
		}
	}

	/**
	 * The key constants are the values placed in errorToScrollTo. The screen-type strings label
	 * analytics screen views.
	 */
	companion object {
		private const val FIRST_NAME_KEY = "firstName"
		private const val SURNAME_KEY = "surname"
		private const val CREATE_PROFILE_1_OF_2_SCREEN_TYPE = "create_profile_1/2"
		private const val CREATE_PROFILE_2_OF_2_SCREEN_TYPE = "create_profile_2/2"
		private const val EDIT_PROFILE_SCREEN_TYPE = "update_profile"
	}
}
