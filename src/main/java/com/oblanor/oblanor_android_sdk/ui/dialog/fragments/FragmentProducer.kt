/*
 * Function object that returns the fragment it was constructed with.
 */
package com.oblanor.oblanor_android_sdk.ui.dialog.fragments

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
