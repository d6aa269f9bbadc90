/*
 * Builds one shared StringProvider backed by the application context when this file's class is
 * first initialized.
 */
@file:JvmName("StringProviderKt")

package se.soltador.app.common.general.string

import android.annotation.SuppressLint
import se.soltador.app.DependencyProvider

@SuppressLint("StaticFieldLeak")
val provider: StringProvider = run {
    val context = DependencyProvider.provideApplicationContext()
    ContextStringProvider(context)
}
