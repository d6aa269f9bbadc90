/*
 * Creates an OtpLoginViewModel for a fixed email address, without reading the CreationExtras it
 * receives.
 */
package se.soltador.app.screen.account.login.pin

import androidx.lifecycle.viewmodel.CreationExtras

class OtpLoginViewModelInitializer : Function1<CreationExtras, OtpLoginViewModel> {
    override fun invoke(creationExtras: CreationExtras): OtpLoginViewModel =
        OtpLoginViewModel("demo@app.example")
}
