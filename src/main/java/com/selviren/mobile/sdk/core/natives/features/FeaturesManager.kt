/*
 * Joins the API-feature and experiment controller contracts into one interface restricted to the
 * library group, with an empty companion for extension members.
 */
package com.selviren.mobile.sdk.core.natives.features

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesController
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsController

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface FeaturesManager : ApiFeaturesController, ExperimentsController {
    companion object
}
