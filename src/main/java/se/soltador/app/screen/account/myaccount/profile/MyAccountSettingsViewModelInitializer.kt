package se.soltador.app.screen.account.myaccount.profile

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.common.permission.PermissionManagerImpl
import se.soltador.app.screen.account.myaccount.edit.model.MyAccountSettingsMode

internal class MyAccountSettingsViewModelInitializer : (CreationExtras) -> MyAccountSettingsViewModel {
    /**
     * The view model takes its own string provider; mode is always Default.
     */
    override fun invoke(creationExtras: CreationExtras) =
        MyAccountSettingsViewModel(
            mode = MyAccountSettingsMode.Default,
            permissionManager = PermissionManagerImpl()
        )
}
