package com.oblanor.oblanor_android_sdk.core.build

import android.os.Build

/**
 * The device's Android API level, behind a class so the target check can be given another one.
 */
open class SdkVersionProvider {
    open fun provideVersion(): Int = Build.VERSION.SDK_INT
}
