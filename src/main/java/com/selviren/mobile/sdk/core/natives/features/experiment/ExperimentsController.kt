package com.selviren.mobile.sdk.core.natives.features.experiment

import androidx.annotation.RestrictTo
import java.util.ArrayList

/**
 * Controller for managing experiments and their handlers.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface ExperimentsController {

    /** Set experiments and handle them. */
    fun setExperiments(experiments: ArrayList<Experiment>)

    /** Initialize the experiments and their handlers. */
    fun initialize()
}
