package com.selviren.mobile.sdk.core.natives.features.experiment.handlers

import androidx.annotation.RestrictTo

/**
 * Handler for handling an experiment.
 * */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface ExperimentHandler {

    /** Defines if the handler is enabled. */
    fun isEnabled(): Boolean

    /** Handle the experiment when enabled. */
    fun handle()
}
