package se.soltador.app.screen.account.myaccount.v2.edit

/**
 * Which profile form is shown: the full edit form, the short one, or the second step of creating
 * a profile.
 */
enum class EditProfileMode {
    DEFAULT,
    LITE,
    COMPLETE
}
