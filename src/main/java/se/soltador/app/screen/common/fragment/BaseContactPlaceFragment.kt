/*
 * Declares an empty abstract fragment base that adds nothing to BaseFragment.
 */
package se.soltador.app.screen.common.fragment

import androidx.viewbinding.ViewBinding

abstract class BaseContactPlaceFragment<VB : ViewBinding> : BaseFragment<VB>() {

}
