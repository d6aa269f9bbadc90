/*
 * Creates PlaceBundleDetailsViewModel for the viewModels factory from the fragment's lazily read
 * bundle model and ignores the CreationExtras. The cast narrows the Lazy<Any> value to the model
 * type.
 */
package se.soltador.app.screen.placebundles

import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

class PlaceBundleDetailsViewModelInitializer(
    private val fragment: PlaceBundleDetailsFragment
) : Function1<CreationExtras, PlaceBundleDetailsViewModel> {

    override operator fun invoke(creationExtras: CreationExtras): PlaceBundleDetailsViewModel {
        return PlaceBundleDetailsViewModel(fragment.modelLazy.value as PlaceBundleDetailsModel)
    }
}
