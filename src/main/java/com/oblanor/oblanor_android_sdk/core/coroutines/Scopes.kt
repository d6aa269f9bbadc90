package com.oblanor.oblanor_android_sdk.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The SDK's own scope on the main thread, for work that outlives a single view. */
object Scopes : CoroutineScope by CoroutineScope(Dispatchers.Main + SupervisorJob())
