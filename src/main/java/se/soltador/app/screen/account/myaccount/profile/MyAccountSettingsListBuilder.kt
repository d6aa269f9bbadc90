/*
 * Fills a lazy list for the account settings screen from one MyAccountSettingsUiState and a view
 * model. On each invocation it first copies the values it needs out of the state into locals. It
 * then wraps the user actions in action objects built with the view model. Finally it adds the
 * account information item in every case and, only in Default mode, a settings card item and a
 * delete-account item, so the list gets either one or three items. The state is fixed at
 * construction, so showing newer state needs a new builder.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.model.Gender
import se.soltador.app.common.model.toStringResId
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode

/**
 * MyAccountSettingsListBuilder builds the list of items for the MyAccountSettings screen.
 */
class MyAccountSettingsListBuilder(
    val uiState: MyAccountSettingsUiState,
    val viewModel: MyAccountSettingsViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val uiState: MyAccountSettingsUiState = this@MyAccountSettingsListBuilder.uiState
        val firstName: TextFieldState = uiState.firstNameField
        val firstNameError: String? = uiState.firstNameError
        val lastName: TextFieldState = uiState.surnameField
        val lastNameError: String? = uiState.surnameError
        val selectedGender: Gender? = uiState.gender
        val genders: List<Gender> = uiState.genders
        val onGenderChanged: (Gender?) -> Unit = GenderSelectedAction(viewModel)
        val selectedDate: Long? = uiState.dateOfBirth
        val dateError: String? = uiState.dateOfBirthError
        val showDatePicker: (Long?) -> Unit = BirthDateSelectedAction(viewModel)
        val isProcessing: Boolean = uiState.isLoading
        val mobileNumber: TextFieldState = uiState.mobilePhoneField
        val mobileNumberError: String? = uiState.mobilePhoneError
        val onSaveClick: () -> Unit = viewModel::saveProfileChanges
        scope.item {
            // Gender labels are resolved inside the item because stringResource is composable and
            // only runs during composition, not while the builder adds items. The last argument is
            // the negation of isLoading, so it is false while a load is running.
            ProfileAccountInformationItem(
                firstName, firstNameError, lastName, lastNameError,
                selectedGender, genders.map { it to stringResource(it.toStringResId()) }, onGenderChanged,
                selectedDate, dateError, showDatePicker,
                mobileNumber, mobileNumberError, onSaveClick, !isProcessing,
            )
        }

        // In any other mode the list holds only the account information item, with no settings
        // card and no delete option.
        if (uiState.mode == MyAccountSettingsMode.Default) {
            val isLocationServiceChecked: Boolean = uiState.hasEnabledLocation
            val isNotificationServiceChecked: Boolean = uiState.hasEnabledNotifications
            val showNotificationServiceOption: Boolean = uiState.shouldDisplayNotificationToggle
            val requireLoginToEnabled: Boolean = uiState.hasEnabledLoginRequirement
            // The email address is used as the require-login row's subtitle.
            val notifyEnabledSubtitle: String = uiState.emailAddress
            val isLoading: Boolean = uiState.isLoading
            val toggleIsLocationService: () -> Unit = OpenAppSettingsAction(viewModel)
            val toggleIsNotificationService: () -> Unit = OpenAppSettingsSecondAction(viewModel)
            val toggleRequireLoginTo: () -> Unit = RequireLoginToggleAction(viewModel)
            scope.item {
                // Built with mode 0, so the card draws its own section and then its rows. The
                // item's scope is passed as the scope.
                MyAccountSettingsCardContent(
                    mode = 0,
                    isLocationServiceChecked = isLocationServiceChecked,
                    toggleIsLocationService = toggleIsLocationService,
                    showNotificationServiceOption = showNotificationServiceOption,
                    isNotificationServiceChecked = isNotificationServiceChecked,
                    toggleIsNotificationService = toggleIsNotificationService,
                    requireLoginToEnabled = requireLoginToEnabled,
                    notifyEnabledSubtitle = notifyEnabledSubtitle,
                    isLoading = isLoading,
                    toggleRequireLoginTo = toggleRequireLoginTo,
                )(this)
            }

            val deleteAccount: () -> Unit = DeleteAccountAction(viewModel)
            scope.item {
                // caseIndex 2 is given the delete action as its click handler, and Content is
                // called with that object as receiver.
                with(MyAccountItemContent(caseIndex = 2, onClick = deleteAccount)) { Content() }
            }
        }
    }
}
