/*
 * A view model for the account settings screen. It builds a Compose state holder from the
 * signed-in user's profile and the permission checks. It watches the editable fields to flag
 * unsaved changes, and sends the login-requirement toggle and profile edits through the
 * repository. The first init block must create uiState before the second one reads it. The watcher
 * compares live values against savedValues, which a successful saveProfileChanges replaces. Every
 * update replaces the whole state with a copy of the current value.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AppUser
import se.soltador.app.common.model.Gender
import se.soltador.app.common.permission.PermissionManager
import se.soltador.app.common.permission.PermissionManagerImpl
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode
import se.soltador.app.screen.account.myaccount.edit.network.EditProfileRepository
import se.soltador.app.screen.account.myaccount.settings.MyAccountAnalytics
import se.soltador.app.prod.R
import se.soltador.design.mp.components.util.LoadingState

class MyAccountSettingsViewModel(
    mode: MyAccountSettingsMode,
    userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    private val permissionManager: PermissionManager = PermissionManagerImpl(),
) : ViewModel() {
    val stringProvider: StringProvider = provider
    private val editProfileRepository = EditProfileRepository()

    val uiState: MutableState<MyAccountSettingsUiState>

    init {
        // The double-bang throws a NullPointerException when the session holds no user, so this
        // view model can only be built while someone is signed in.
        val user: AppUser = userSessionRepository.user.value!!
        val email = user.email

        val firstNameField = TextFieldState(user.firstName)
        val surnameField = TextFieldState(user.familyName)
        // A user without a phone number gets an empty field rather than a null one.
        val mobilePhoneField = TextFieldState(user.phoneNumber ?: "")

        val dateOfBirth = user.dateOfBirthMillis

        val gender = user.gender

        // Location, notification and toggle-visibility flags are read once here and are not
        // refreshed later by this class.
        uiState = mutableStateOf(
            MyAccountSettingsUiState(
                mode = mode,
                emailAddress = email,
                firstNameField = firstNameField,
                surnameField = surnameField,
                mobilePhoneField = mobilePhoneField,
                dateOfBirth = dateOfBirth,
                gender = gender,
                genders = Gender.entries,
                hasEnabledLocation = permissionManager.hasLocationPermission(),
                hasEnabledNotifications = permissionManager.hasNotificationPermission(),
                shouldDisplayNotificationToggle = permissionManager.shouldRequestNotificationPermission(),
                hasEnabledLoginRequirement = user.hasEnabledLoginRequirementForEmail,
                null,
                null,
                null,
                null,
                statusMessage = null,
                null,
                dialogToShow = null,
                hasUnsavedChanges = false,
                loadingState = LoadingState.NONE,
            ),
        )
    }

    /**
     * Events logged through this helper carry the screen name my_account.
     */
    val myAccountAnalytics: MyAccountAnalytics =
        MyAccountAnalytics(DependencyProvider.provideAnalyticsManager(), screenName = "my_account")

    // The profile values as last loaded or saved, which the watcher below compares against.
    private var savedValues: List<Any?> = emptyList()

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block sees
     * the uiState built above and a savedValues already set to an empty list.
     */
    init {
        // Flags unsaved changes whenever the editable profile values differ from the saved ones
        viewModelScope.launch {
            // The baseline is captured when the coroutine starts, with the field texts, date of
            // birth and gender as they were loaded; each successful save replaces it.
            savedValues = listOf(
                getUiState().firstNameField.text,
                getUiState().surnameField.text,
                getUiState().mobilePhoneField.text,
                getUiState().dateOfBirth,
                getUiState().gender,
            )

            // snapshotFlow reruns the block whenever any snapshot state it reads changes, which
            // includes the uiState value itself and the text of each TextFieldState.
            snapshotFlow {
                listOf(
                    getUiState().firstNameField.text,
                    getUiState().surnameField.text,
                    getUiState().mobilePhoneField.text,
                    getUiState().dateOfBirth,
                    getUiState().gender,
                )
            }
                .drop(1)
                .distinctUntilChanged()
                .collect { currentValues ->
                    val changed = savedValues != currentValues

                    // If the first name goes from Ann to Anna, the lists differ and the flag
                    // becomes true. Changing it back to Ann makes them equal again, so the flag
                    // returns to false.
                    setUiState(
                        getUiState().copy(
                            hasUnsavedChanges = changed,
                        ),
                    )
                }
        }
    }


    /**
     * Reading through uiState.value makes callers inside composition or snapshotFlow observe later
     * replacements.
     */
    fun getUiState(): MyAccountSettingsUiState = uiState.value

    /**
     * Replacing the value notifies every reader of uiState, including the unsaved-changes watcher.
     */
    fun setUiState(uiState: MyAccountSettingsUiState) {
        this.uiState.value = uiState
    }

    fun showUnsavedChangesDialog() {
        setUiState(
            getUiState().copy(
                dialogToShow = MyAccountSettingsDialog.UnsavedChangesDialog,
            ),
        )
    }

    fun dismissDialog() {
        setUiState(
            getUiState().copy(dialogToShow = null),
        )
    }

    /**
     * When the request succeeds, the toggle keeps whatever value it already holds and only a
     * status message is added. When it fails, the flag is set to the opposite of the request, so a
     * failed attempt to enable it leaves it false.
     */
    fun onRequireLoginToggle(checked: Boolean) {
        viewModelScope.launch {
            val response = editProfileRepository.updateRequireLoginSetting(checked)

            setUiState(
                if (response) {
                    getUiState().copy(
                        statusMessage = stringProvider.getString(
                            R.string.profile_saved_text,
                        ),
                        loadingState = LoadingState.NONE,
                    )
                } else {
                    getUiState().copy(
                        hasEnabledLoginRequirement = !checked,
                        statusMessage = stringProvider.getString(
                            R.string.profile_saved_error_text,
                        ),
                        loadingState = LoadingState.NONE,
                    )
                },
            )
        }
    }

    fun saveProfileChanges() {
        viewModelScope.launch {
            // All five values are read before the network call, so later edits do not change what
            // is sent.
            val firstName = getUiState().firstNameField.text
            val surname = getUiState().surnameField.text
            val mobilePhone: CharSequence = getUiState().mobilePhoneField.text
            val gender: Gender? = getUiState().gender
            val dateOfBirth: Long? = getUiState().dateOfBirth

            val response = editProfileRepository.editUserProfile(firstName, surname, mobilePhone, gender, dateOfBirth)

            if (response) {
                // The order matches the watcher's list: first name, surname, phone, date of birth,
                // gender. A different order would make the next comparison report changes that
                // were never made.
                savedValues = listOf(firstName, surname, mobilePhone, dateOfBirth, gender)
                setUiState(
                    getUiState().copy(
                        statusMessage = stringProvider.getString(R.string.profile_saved_text),
                        hasUnsavedChanges = false,
                        loadingState = LoadingState.NONE,
                    ),
                )
            } else {
                // On failure the baseline and the unsaved-changes flag are left as they were, so
                // the edits still count as unsaved.
                setUiState(
                    getUiState().copy(
                        statusMessage = stringProvider.getString(R.string.profile_saved_error_text),
                        loadingState = LoadingState.NONE,
                    ),
                )
            }
        }
    }
}
