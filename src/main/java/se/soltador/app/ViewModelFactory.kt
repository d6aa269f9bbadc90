/*
 * Builds the app's view models. Each one gets the application and, where it needs one, a
 * Parcelable argument of its own model type. A caller first stores the argument with setModelArgs
 * and then requests the view model; create reads the argument and clears it whether construction
 * succeeds or fails. A single shared instance, built lazily from BokaApplication.instance, holds
 * that one argument slot for every caller.
 */
package se.soltador.app

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.addservcice.AddServiceViewModel
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeModel
import se.soltador.app.screen.booking.changeemployee.ChangeEmployeeViewModel
import se.soltador.app.screen.booking.paymentforceupdate.PaymentForceUpdateModel
import se.soltador.app.screen.booking.paymentforceupdate.PaymentForceUpdateViewModel
import se.soltador.app.screen.booking.selectemployee.SelectEmployeeViewModel
import se.soltador.app.screen.booking.selectservice.SelectServiceViewModel
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesViewModel
import se.soltador.app.screen.forceupdate.ForceUpdateViewModel
import se.soltador.app.screen.home.HomeViewModel
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.location.LocationViewModel
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.mapplace.MapPlaceViewModel
import se.soltador.app.screen.place.description.info.InfoDescriptionModel
import se.soltador.app.screen.place.description.info.InfoDescriptionViewModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationModel
import se.soltador.app.screen.search.autocomplete.location.AutocompleteLocationViewModel

class ViewModelFactory(private val application: BokaApplication) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * This one slot is shared by all callers of the shared instance, so an argument must be set
     * just before the request that consumes it. A ViewModelProvider that already holds the view
     * model never calls create, and the slot then stays filled.
     */
    private var modelArgs: Parcelable? = null

    fun setModelArgs(arguments: Parcelable?) {
        modelArgs = arguments
    }

    /**
     * Branches are tried in order and the first assignable one wins, so asking for a supertype
     * such as ViewModel itself returns a MainViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            when {
                modelClass.isAssignableFrom(MainViewModel::class.java) ->
                    MainViewModel(application)
                modelClass.isAssignableFrom(HomeViewModel::class.java) ->
                    HomeViewModel(application)
                // If no argument was set, casting null to the non-null model type throws
                // NullPointerException. An argument of another type throws ClassCastException. In
                // both cases the finally block still clears the slot.
                modelClass.isAssignableFrom(MapPlaceViewModel::class.java) ->
                    MapPlaceViewModel(application, modelArgs as MapPlaceModel)

                modelClass.isAssignableFrom(SelectServiceViewModel::class.java) ->
                    SelectServiceViewModel(application)
                modelClass.isAssignableFrom(SelectEmployeeViewModel::class.java) ->
                    SelectEmployeeViewModel(application)
                modelClass.isAssignableFrom(AddServiceViewModel::class.java) ->
                    AddServiceViewModel(application, modelArgs as AddServiceModel)
                modelClass.isAssignableFrom(ChangeEmployeeViewModel::class.java) ->
                    ChangeEmployeeViewModel(application, modelArgs as ChangeEmployeeModel)
                modelClass.isAssignableFrom(ConfirmSelectedServicesViewModel::class.java) ->
                    ConfirmSelectedServicesViewModel()

                modelClass.isAssignableFrom(LocationViewModel::class.java) ->
                    LocationViewModel(application, modelArgs as LocationModel)

                modelClass.isAssignableFrom(AutocompleteLocationViewModel::class.java) ->
                    AutocompleteLocationViewModel(application, modelArgs as AutocompleteLocationModel)

                modelClass.isAssignableFrom(ForceUpdateViewModel::class.java) ->
                    ForceUpdateViewModel(application)
                modelClass.isAssignableFrom(PaymentForceUpdateViewModel::class.java) ->
                    PaymentForceUpdateViewModel(application, modelArgs as PaymentForceUpdateModel)
                modelClass.isAssignableFrom(InfoDescriptionViewModel::class.java) ->
                    InfoDescriptionViewModel(application, modelArgs as InfoDescriptionModel)

                else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
            }
        } finally {
            // Clearing the slot in finally means a failed construction leaves no argument behind
            // for the next view model.
            modelArgs = null
        } as T
    }

    companion object {
        private var instance: ViewModelFactory? = null

        @JvmStatic
        fun getInstance(): ViewModelFactory {
            // The lock is taken only while no instance exists. The second check inside it stops a
            // thread that waited on the lock from building a second factory.
            if (instance == null) {
                synchronized(ViewModelFactory::class.java) {
                    if (instance == null) {
                        instance = ViewModelFactory(BokaApplication.instance)
                    }
                }
            }
            return instance!!
        }
    }
}
