/*
 * Each extension loads one animation resource with AnimationUtils and starts it on the receiving
 * view. The animation is loaded afresh on every call, so nothing is cached between views.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.view.View
import android.view.animation.AnimationUtils
import com.oblanor.oblanor_android_sdk.R

fun View.bounce() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce))

}

fun View.slideInUp() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up))
}

fun View.slideInLeft() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_left))
}

fun View.rolloutLeft() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.rollout_left))
}

fun View.slideInRight() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
}
