package com.oblanor.oblanor_android_sdk.domain.usecases.di

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.oblanor.oblanor_android_sdk.core.ApplicationHolder

/**
 * [InitializeDIUseCase] class is used to store the [Application] instance in a shared holder, so it can be
 * used in other parts of the code. The instance is only stored once.
 */
internal class InitializeDIUseCase {

    /**
     * The application is written only while it is null, so the first Application passed is kept and
     * later calls leave it unchanged.
     */
    operator fun invoke(application: Application) {
        ApplicationHolder.takeIf { it.application == null }?.apply {
            synchronized(this) {
                this.application = application
            }
        }
    }

    /**
     * Returns null when the activity has no application, otherwise Unit after the same one-time
     * store.
     */
    operator fun invoke(activity: AppCompatActivity): Unit? =
        activity.application?.let { application ->
            ApplicationHolder.takeIf { it.application == null }?.apply {
                synchronized(this) {
                    this.application = application
                }
            }
            Unit
        }
}
