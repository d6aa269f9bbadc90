/*
 * Supplies one of many fixed values from a single no-argument function, with the case picked by
 * the integer given at construction. invoke switches on that integer. Several cases return kotlin
 * Unit after reading a static object, two build Compose integer state, and four create API service
 * objects from one shared Retrofit instance. One case always throws, and every value outside 0 to
 * 28 yields a new LiveEvent. Fields are final and invoke writes nothing, so one instance gives the
 * same kind of result on every call.
 */
package app.ui.composables;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.hadilq.liveevent.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.retrofit.AbtComponentAdapter;
import se.soltador.app.repository.ads.AdRepositoryImpl;
import se.soltador.app.repository.booking.BookingRepository;
import se.soltador.app.repository.notifications.NotificationsRepository;
import se.soltador.app.repository.places.PlacesRepository;
import se.soltador.app.retrofit.RetrofitCreator;
import se.soltador.app.retrofit.api.adyen.AdyenApiService;
import se.soltador.app.retrofit.api.booking.BookingApiService;
import se.soltador.app.retrofit.api.notifications.NotificationsApiService;
import se.soltador.app.retrofit.api.places.PlacesApiService;
import se.soltador.app.screen.account.myaccount.bundles.ComposableSingletons$BundlesScreenKt;
import se.soltador.app.screen.account.myaccount.edit.EditProfileScaffoldState;
import se.soltador.app.screen.account.myaccount.profile.ComposableSingletons$MyAccountLandingScreenKt;
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.ComposableSingletons$BookingCardKt;
import se.soltador.app.utils.LocationUtils;
import se.soltador.app.utils.PermissionUtils;
import se.soltador.design.components.toolbar.ComposableSingletons$ToolbarKt;

public final class SingletonSupplier implements Function0 {
    /**
     * Case selector fixed at construction; negative numbers and anything above 28 fall to the
     * default branch.
     */
    public final int variant;

    public SingletonSupplier(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // Cases 6, 7, 12 and 21 and the default build a new object on every call, so a caller
        // wanting one shared instance has to keep the first result itself.
        switch (variant) {
            case 0: {
                ComposableLambdaImpl toolbarLambda = ComposableSingletons$ToolbarKt.composableLambda;
                return unit;
            }
            case 1: {
                ComposableLambdaImpl toolbarLambda = ComposableSingletons$ToolbarKt.composableLambda;
                return unit;
            }
            case 2: {
                ComposableLambdaImpl toolbarLambda = ComposableSingletons$ToolbarKt.composableLambda;
                return unit;
            }
            case 3: {
                ComposableLambdaImpl toolbarLambda = ComposableSingletons$ToolbarKt.composableLambda;
                return unit;
            }
            case 4: {
                ComposableLambdaImpl bookingCardLambda = ComposableSingletons$BookingCardKt.composableLambda;
                return unit;
            }
            case 5: {
                ProvidableCompositionLocal<SavedStateRegistryOwner> localOwner = LocalSavedStateRegistryOwnerKt.LocalSavedStateRegistryOwner;
                // Case 5 never returns a value: it always throws IllegalStateException saying
                // LocalSavedStateRegistryOwner is not present.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 6:
                // mutableIntStateOf gives a snapshot-observed Int holder starting at 1, so
                // compositions that read it see later writes; cases 6 and 7 are identical.
                return SnapshotIntStateKt.mutableIntStateOf(1);
            case 7:
                return SnapshotIntStateKt.mutableIntStateOf(1);
            case 8:
                // Case 8 returns the shared Boolean.FALSE constant rather than a fresh box.
                return Boolean.FALSE;
            case 9:
                return SnapshotStateKt.f(null);
            case 10:
                return unit;
            case 11:
                // Case 11 runs the permission check again on every call, so the result reflects
                // permission state at that moment and is not cached.
                return PermissionUtils.hasAnyPermission(LocationUtils.LOCATION_PERMISSIONS);
            case 12:
                AdRepositoryImpl.Companion companion = AdRepositoryImpl.companion;
                return new Object();
            case 13:
                // Cases 13 to 16 all pass the shared RetrofitCreator.instance, the service
                // interface class and the same string to createService. The cast to the interface
                // means a result of the wrong type fails here with ClassCastException.
                return (AdyenApiService) AbtComponentAdapter.createService(RetrofitCreator.instance, AdyenApiService.class, "create(...)");
            case 14:
                BookingRepository bookingRepository = BookingRepository.INSTANCE;
                return (BookingApiService) AbtComponentAdapter.createService(RetrofitCreator.instance, BookingApiService.class, "create(...)");
            case 15:
                NotificationsRepository notificationsRepository = NotificationsRepository.instance;
                return (NotificationsApiService) AbtComponentAdapter.createService(RetrofitCreator.instance, NotificationsApiService.class, "create(...)");
            case 16:
                PlacesRepository placesRepository = PlacesRepository.instance;
                return (PlacesApiService) AbtComponentAdapter.createService(RetrofitCreator.instance, PlacesApiService.class, "create(...)");
            case 17:
                // Case 17 returns the Integer 2, boxed through the Integer cache.
                return 2;
            case 18: {
                ComposableSingletons$BundlesScreenKt bundlesScreenSingletons = ComposableSingletons$BundlesScreenKt.INSTANCE;
                return unit;
            }
            case 19: {
                ComposableSingletons$BundlesScreenKt bundlesScreenSingletons = ComposableSingletons$BundlesScreenKt.INSTANCE;
                return unit;
            }
            case 20:
                return unit;
            case 21:
                // Case 21 builds a fresh EditProfileScaffoldState from 0 on every call.
                return new EditProfileScaffoldState(0);
            case 22:
                return unit;
            case 23: {
                ComposableSingletons$MyAccountLandingScreenKt landingScreenSingletons = ComposableSingletons$MyAccountLandingScreenKt.INSTANCE;
                return unit;
            }
            case 24: {
                ComposableSingletons$MyAccountLandingScreenKt landingScreenSingletons = ComposableSingletons$MyAccountLandingScreenKt.INSTANCE;
                return unit;
            }
            case 25: {
                ComposableSingletons$MyAccountLandingScreenKt landingScreenSingletons = ComposableSingletons$MyAccountLandingScreenKt.INSTANCE;
                return unit;
            }
            case 26: {
                ComposableSingletons$MyAccountLandingScreenKt landingScreenSingletons = ComposableSingletons$MyAccountLandingScreenKt.INSTANCE;
                return unit;
            }
            case 27: {
                ComposableSingletons$MyAccountLandingScreenKt landingScreenSingletons = ComposableSingletons$MyAccountLandingScreenKt.INSTANCE;
                return unit;
            }
            case 28: {
                ComposableSingletons$MyAccountLandingScreenKt landingScreenSingletons = ComposableSingletons$MyAccountLandingScreenKt.INSTANCE;
                return unit;
            }
            default:
                // Covers every selector not listed above and builds a new LiveEvent from 0 each
                // time.
                return new LiveEvent<>(0);
        }
    }
}
