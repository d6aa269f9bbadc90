/*
 * Opens the account screen in a fragment manager, reusing the fragment already registered under
 * the class's simple name if one exists. It first highlights the account menu item. Unless the
 * start came from logout, an existing fragment gets the requested destination, reloads its
 * profile, has the back stack popped down to it and is replaced back in. Otherwise a new fragment
 * is created that carries the destination.
 */
package se.soltador.app.screen.account.myaccount

import android.animation.ValueAnimator
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.menu.MenuBarItem
import timber.log.Timber

object MyAccountScreenStarter {
    fun start(
        manager: FragmentManager,
        mainViewModel: MainViewModel,
        myAccountModel: MyAccountModel
    ){
        val navigateTo = myAccountModel.autoNavigateTo
        val startedFrom = myAccountModel.startFrom
        Timber.d(myAccountModel.toString())

        mainViewModel.selectMenuBarItem(MenuBarItem.MY_ACCOUNT)

        // Only a MyAccountFragment counts; any other fragment found under this tag is treated as
        // none.
        val existingFragment = manager.findFragmentByTag(MyAccountFragment::class.java.simpleName).let {
            if(it is MyAccountFragment)
                it
            else
                null
        }

        // A logout start always skips reuse and builds a new fragment.
        if(startedFrom != MyAccountStartFrom.LOGOUT) {
            if(existingFragment != null) {
                Timber.d(navigateTo.toString())

                existingFragment.destination.value = navigateTo
                existingFragment.viewModel.loadUserProfile()
                // With flag 0, the entry with this name is kept and only the entries added after
                // it are popped.
                manager.popBackStack(MyAccountFragment::class.java.simpleName, 0)

                manager.replaceFragment(
                    newFragment = existingFragment,
                    tag = MyAccountFragment::class.java.simpleName
                )

                return
            } else {
                if(startedFrom == MyAccountStartFrom.DEEPLINK) {
                    mainViewModel.showBottomNavigation()
                }
            }
        }

        // Logout and deep link starts, or system-disabled animators, open with no animation. For
        // example, a DEEPLINK start drops myAccountModel.animation even when it is set.
        val ignoreAnimation = startedFrom == MyAccountStartFrom.LOGOUT
                || startedFrom == MyAccountStartFrom.DEEPLINK
                || !ValueAnimator.areAnimatorsEnabled()

        manager.replaceFragment(
            newFragment = MyAccountFragment().apply {
                Timber.d(navigateTo.toString())
                this.destination.value = navigateTo
            },
            tag = MyAccountFragment::class.java.simpleName,
            animation = if (ignoreAnimation) null else myAccountModel.animation
        )
    }
}
