package com.oblanor.oblanor_android_sdk.domain.usecases.di

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.g2_2

/**
 * [InitializeDIUseCase] class is used to store the [Application] instance in a shared holder, so it can be
 * used in other parts of the code. The instance is only stored once.
 */
internal class InitializeDIUseCase {

    /**
     * b is written only while it is null, so the first Application passed is kept and later calls
     * leave it unchanged.
     */
    operator fun invoke(application: Application) {
        g2_2.takeIf { it.b == null }?.apply {
            synchronized(this) {
                b = application
            }
        }
    }

    /**
     * Returns null when the activity has no application, otherwise Unit after the same one-time
     * store.
     */
    operator fun invoke(activity: AppCompatActivity): Unit? =
        activity.application?.let { application ->
            g2_2.takeIf { it.b == null }?.apply {
                synchronized(this) {
                    b = application
                }
            }
            Unit
        }
}
