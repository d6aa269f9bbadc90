package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.TextFieldState
import se.soltador.app.common.model.Gender
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode

/**
 * MyAccountSettingsListBuilder builds the list of items for the MyAccountSettings screen.
 */
class MyAccountSettingsListBuilder(
    val uiState: MyAccountSettingsUiState,
    val viewModel: MyAccountSettingsViewModel
) : Function1<LazyListScope, Unit> {
    /**
     * Every value is read into a local before the item lambdas are registered. Each item captures
     * the values from this build rather than reading uiState when it composes.
     */
    override fun invoke(scope: LazyListScope) {
        val uiState: MyAccountSettingsUiState = this@MyAccountSettingsListBuilder.uiState
        val firstName: TextFieldState = uiState.firstName
        val firstNameError: String? = uiState.firstNameError
        val lastName: TextFieldState = uiState.lastName
        val lastNameError: String? = uiState.lastNameError
        val selectedGender: Gender = uiState.gender
        val genders: List<Gender> = uiState.genders
        val onGenderChanged: (Gender) -> Unit = viewModel::onGenderChanged
        val selectedDate: Long? = uiState.dateOfBirth
        val dateError: String? = uiState.dateOfBirthError
        val showDatePicker: (Long?) -> Unit = viewModel::onDateOfBirthChanged
        val isProcessing: Boolean = uiState.isLoading
        val mobileNumber: TextFieldState = uiState.mobileNumber
        val mobileNumberError: String? = uiState.mobileNumberError
        val onSaveClick: () -> Unit = viewModel::saveProfileChanges
        // The form item is always added and always comes first, whatever the mode.
        scope.item {
            ProfileScreenLambda(
                caseIndex = 0,
                firstNameState = firstName,
                firstNameError = firstNameError,
                lastNameState = lastName,
                lastNameError = lastNameError,
                selectedGender = selectedGender,
                genders = genders,
                onGenderChanged = onGenderChanged,
                selectedDate = selectedDate,
                dateError = dateError,
                onDateOfBirthChanged = showDatePicker,
                mobileNumberState = mobileNumber,
                mobileNumberError = mobileNumberError,
                onSaveClick = onSaveClick,
                isLoading = isProcessing,
            )(this)
        }

        // Only Default mode adds the settings card and the delete item. In any other mode the list
        // holds only the form.
        if (uiState.mode == MyAccountSettingsMode.Default) {
            val isLocationServiceChecked: Boolean = uiState.isLocationServiceChecked
            val isNotificationServiceChecked: Boolean = uiState.isNotificationServiceChecked
            val showNotificationServiceOption: Boolean = uiState.showNotificationServiceOption
            val requireLoginToEnabled: Boolean = uiState.requireLoginToEnabled
            val notifyEnabledSubtitle: String = uiState.notifyEnabledSubtitle
            val loginEnabled: Boolean = uiState.isLoading
            val toggleIsLocationService: () -> Unit = viewModel::onLocationToggleClick
            val toggleIsNotificationService: () -> Unit = viewModel::onNotificationToggleClick
            val toggleRequireLoginTo: () -> Unit = viewModel::onRequireLoginToggle
            scope.item {
                MyAccountSettingsCardContent(
                    mode = 0,
                    isLocationServiceChecked = isLocationServiceChecked,
                    toggleIsLocationService = toggleIsLocationService,
                    showNotificationServiceOption = showNotificationServiceOption,
                    isNotificationServiceChecked = isNotificationServiceChecked,
                    toggleIsNotificationService = toggleIsNotificationService,
                    requireLoginToEnabled = requireLoginToEnabled,
                    notifyEnabledSubtitle = notifyEnabledSubtitle,
                    loginEnabled = loginEnabled,
                    toggleRequireLoginTo = toggleRequireLoginTo,
                )(this)
            }

            val deleteAccount: () -> Unit = viewModel::onAccountDeleteClick
            // This item is added after the settings card, so it is always the last item in the
            // list.
            scope.item {
                MyAccountItemContent(
                    caseIndex = 2,
                    deleteAccount = deleteAccount,
                )(this)
            }
        }
    }
}
