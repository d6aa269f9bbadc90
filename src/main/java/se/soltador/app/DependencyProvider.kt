/*
 * Works as a hand-written service locator: each provide method returns the instance cached in a
 * nullable field, or builds one on first call and stores it in that field through also or run.
 * Providers call each other to supply constructor arguments, so one first call can build a chain.
 * For example, provideAnalyticsManager first builds the Amplitude, Firebase Analytics and
 * CustomerIO managers. The application context and main coroutine scope are read from
 * BokaApplication.instance on every call, so that instance must exist before any provider that
 * needs them runs. FeatureFlagProvider is the one product built fresh on each call rather than
 * cached.
 */
package se.soltador.app

import se.soltador.app.screen.place.common.AddToFavoritesDataHelper
import se.soltador.app.screen.search.common.SearchFiltersSessionDataHelper
import se.soltador.app.repository.search.SearchAutocompleteRepository
import android.content.Context
import android.net.ConnectivityManager
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.CoroutineScope
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.amplitude.AmplitudeManagerImpl
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.AnalyticsManagerImpl
import se.soltador.app.manager.analytics.UserPropertiesManager
import se.soltador.app.manager.analytics.UserPropertiesManagerImpl
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.manager.booking.BookingFlowManagerImpl
import se.soltador.app.manager.connection.ConnectionMonitorManager
import se.soltador.app.manager.connection.ConnectionMonitorManagerImpl
import se.soltador.app.manager.customerio.CustomerIOIdentityManager
import se.soltador.app.manager.customerio.CustomerIOManagerImpl
import se.soltador.app.manager.firebase.FirebaseAnalyticsManager
import se.soltador.app.manager.firebase.FirebaseAnalyticsManagerImpl
import se.soltador.app.manager.firebase.FirebaseCrashlyticsManagerImpl
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManagerImpl
import se.soltador.app.manager.location.AppLocationManager
import se.soltador.app.manager.location.AppLocationManagerImpl
import se.soltador.app.manager.notifications.NotificationsSubscribeManager
import se.soltador.app.manager.notifications.NotificationsSubscribeManagerImpl
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.manager.preference.PreferenceManagerImpl
import se.soltador.app.repository.ads.AdRepository
import se.soltador.app.repository.ads.AdRepositoryImpl
import se.soltador.app.repository.adyen.AdyenRepositoryImpl
import se.soltador.app.repository.appsession.AppSessionRepository
import se.soltador.app.repository.appsession.AppSessionRepositoryImpl
import se.soltador.app.repository.booking.BookingRepository
import se.soltador.app.repository.categories.CategoriesLocalRepository
import se.soltador.app.repository.categories.CategoriesLocalRepositoryImpl
import se.soltador.app.repository.database.AppDatabase
import se.soltador.app.repository.notifications.NotificationsRepository
import se.soltador.app.repository.places.PlacesRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.repository.waitlist.WaitlistRepository
import se.soltador.app.repository.waitlist.WaitlistRepositoryImpl
import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.waitlist.WaitlistService
import se.soltador.app.retrofit.network.RequestUserAgent
import se.soltador.app.retrofit.network.v2.token.SessionTokenStore
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookingFlowHelper
import se.soltador.app.screen.common.helper.LocationDataHelper
import se.soltador.app.screen.start.ThirdPartyLibraryRuntimeManagerImpl

/**
 * Manual dependency provider that lazily creates and caches singletons.
 */
object DependencyProvider {

    // MANAGER
    private var logger: Logger? = null
    private var amplitudeManager: AmplitudeManager? = null
    /**
     * Public and mutable, so outside code can read or replace it. Within this object only
     * provideCustomerIOManager assigns it.
     */
    var customerIOManager: CustomerIOManagerImpl? = null
    private var analyticsManager: AnalyticsManager? = null
    private var userPropertiesManager: UserPropertiesManager? = null
    private var notificationsSubscribeManager: NotificationsSubscribeManager? = null
    private var appSessionRepository: AppSessionRepository? = null
    private var bookingFlowManager: BookingFlowManager? = null
    private var appLocationManager: AppLocationManager? = null
    private var firebaseRemoteConfigManager: FirebaseRemoteConfigManager? = null
    private var connectionMonitorManager: ConnectionMonitorManager? = null
    private var firebaseAnalyticsManager: FirebaseAnalyticsManager? = null
    private var firebaseCrashlyticsManager: FirebaseCrashlyticsManagerImpl? = null
    /**
     * Public and mutable. No method of this object assigns it, so it stays null until outside code
     * sets it.
     */
    var customerIOIdentityManager: CustomerIOIdentityManager? = null
    private var preferenceManager: PreferenceManager? = null
    /**
     * Public and mutable. No provider here fills it.
     */
    var thirdPartyLibraryRuntimeManager: ThirdPartyLibraryRuntimeManagerImpl? = null

    // REPOSITORY
    private var userRefreshRepository: UserRefreshRepository? = null
    private var categoriesLocalRepository: CategoriesLocalRepository? = null
    private var userSessionRepository: UserSessionRepository? = null
    /**
     * This field and the public repository fields below it have no provider in this object, so
     * they hold whatever outside code assigns, and null until then.
     */
    var placesRepository: PlacesRepository? = null
    /**
     * Declared with the Impl type, although provideWaitlistRepository exposes it only as the
     * WaitlistRepository interface.
     */
    private var waitlistRepository: WaitlistRepositoryImpl? = null
    private var notificationsRepository: NotificationsRepository? = null
    private var adRepository: AdRepository? = null
    var bookingRepository: BookingRepository? = null
    var adyenRepository: AdyenRepositoryImpl? = null
    var searchAutocompleteRepository: SearchAutocompleteRepository? = null

    // HELPER
    var waitlistBookingFlowHelper: WaitlistBookingFlowHelper? = null
    /**
     * These public helper fields are never assigned by this object's methods, so they are null
     * until set from outside.
     */
    var locationDataHelper: LocationDataHelper? = null
    var searchFiltersSessionDataHelper: SearchFiltersSessionDataHelper? = null
    var addToFavoritesDataHelper: AddToFavoritesDataHelper? = null
    /**
     * Filled only by providePaymentsClient.
     */
    private var paymentsClient: PaymentsClient? = null

    // UTIL
    var requestUserAgent: RequestUserAgent? = null

    // DATABASE
    private var appDatabase: AppDatabase? = null

    // MANAGER
    /**
     * Provides logger for datadog, enabling the Logs feature first
     */
    fun provideLogger(): Logger = logger ?: run {
        // Runs only when no logger is cached, so Datadog Logs is enabled exactly once, before the
        // first Logger is built.
        val logsConfiguration = LogsConfiguration.Builder().build()
        Logs.enable(logsConfiguration)
        Logger.Builder().build()
    }.also {
        // Caching after the run block means later calls skip both enabling and building.
        logger = it
    }

    /**
     * Provides the AmplitudeManager
     */
    fun provideAmplitudeManager(): AmplitudeManager {
        // The first call passes the Application object itself as the argument to getInstance.
        return amplitudeManager ?: AmplitudeManagerImpl.getInstance(
            BokaApplication.instance,
        ).also {
            amplitudeManager = it
        }
    }

    /**
     * Provides the CustomerIOManager
     */
    private fun provideCustomerIOManager(): CustomerIOManagerImpl {
        // CustomerIOManagerImpl is used as a value here, so the object itself is cached, with no
        // construction step.
        return customerIOManager ?: CustomerIOManagerImpl.also {
            customerIOManager = it
        }
    }

    /**
     * Provides the AnalyticsManager
     */
    fun provideAnalyticsManager(): AnalyticsManager {
        // On first call this builds or fetches three managers in argument order (Amplitude,
        // Firebase Analytics, CustomerIO), each through its own cached provider.
        return analyticsManager ?: AnalyticsManagerImpl.getInstance(
            provideAmplitudeManager(),
            provideFirebaseAnalyticsManager(),
            provideCustomerIOManager()
        ).also {
            analyticsManager = it
        }
    }

    /**
     * Provides the UserPropertiesManager
     */
    fun provideUserPropertiesManager(): UserPropertiesManager {
        // Shares the same Amplitude and preference instances that the other providers hand out.
        return userPropertiesManager ?: UserPropertiesManagerImpl.getInstance(
            provideAmplitudeManager(),
            providePreferenceManager()
        ).also {
            userPropertiesManager = it
        }
    }

    /**
     * Provides the NotificationsSubscribeManager
     */
    fun provideNotificationsSubscribeManager(): NotificationsSubscribeManager {
        // First call may build four dependencies in turn. provideNotificationsRepository is
        // private, so outside code reaches that repository only through this manager.
        return notificationsSubscribeManager ?: NotificationsSubscribeManagerImpl.getInstance(
            providePreferenceManager(),
            provideNotificationsRepository(),
            provideAppSessionRepository(),
            provideUserSessionRepository(),
        ).also {
            notificationsSubscribeManager = it
        }
    }

    /**
     * Provides the AppSessionRepository
     */
    fun provideAppSessionRepository(): AppSessionRepository {
        // Wired to the shared PreferenceManager. Both this repository and the booking flow manager
        // depend on it.
        return appSessionRepository
            ?: AppSessionRepositoryImpl
                .getInstance(providePreferenceManager())
                .also {
                    appSessionRepository = it
                }
    }

    /**
     * Provides the BookingFlowManager
     */
    fun provideBookingFlowManager(): BookingFlowManager {
        // Building this forces provideAppSessionRepository, and through it
        // providePreferenceManager, on first call.
        return bookingFlowManager ?: BookingFlowManagerImpl.getInstance(
            provideAppSessionRepository()
        ).also {
            bookingFlowManager = it
        }
    }

    /**
     * Provides the AppLocationManager
     */
    fun provideAppLocationManager(): AppLocationManager {
        // Needs the application context and the application main scope, so it can only be built
        // after BokaApplication.instance is set.
        return appLocationManager ?: AppLocationManagerImpl
            .getInstance(
                provideApplicationContext(),
                provideUserPropertiesManager(),
                providePreferenceManager(),
                provideApplicationMainScope()
            ).also {
                appLocationManager = it
            }
    }

    /**
     * Provides the FeatureFlagProvider
     */
    fun provideFeatureFlagProvider(): FeatureFlagProvider {
        // No field backs this provider, so every call returns a new FeatureFlagProvider. The
        // Amplitude and preference managers inside it are still the shared cached ones.
        return FeatureFlagProvider(
            provideAmplitudeManager(),
            providePreferenceManager()
        )
    }

    /**
     * Provides the PreferenceManager
     */
    fun providePreferenceManager(context: Context = provideApplicationContext()): PreferenceManager {
        // The context argument matters only on the first call. Once a manager is cached, any
        // context passed later is ignored.
        return preferenceManager ?: PreferenceManagerImpl.getInstance(context).also {
            preferenceManager = it
        }
    }

    /**
     * Provides the FirebaseRemoteConfigManager
     */
    fun provideFirebaseRemoteConfigManager(): FirebaseRemoteConfigManager {
        // Depends on the connection monitor, so the first call here also creates that monitor if
        // it does not exist yet.
        return firebaseRemoteConfigManager ?: FirebaseRemoteConfigManagerImpl.getInstance(
            provideConnectionMonitorManager(),
        ).also {
            firebaseRemoteConfigManager = it
        }
    }

    /**
     * Provides the ConnectionMonitorManager
     */
    fun provideConnectionMonitorManager(): ConnectionMonitorManager {
        return connectionMonitorManager ?: run {
            // The system service is looked up with an unchecked cast, and only while no monitor is
            // cached.
            val manager =
                provideApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The monitor gets the application main scope, so any coroutines it starts are tied to
            // that scope.
            ConnectionMonitorManagerImpl.getInstance(
                manager, provideApplicationMainScope()
            )
        }.also {
            connectionMonitorManager = it
        }
    }

    /**
     * Provides the FirebaseAnalyticsManager
     */
    fun provideFirebaseAnalyticsManager(): FirebaseAnalyticsManager {
        // Built from the application context rather than an activity context.
        return firebaseAnalyticsManager ?: FirebaseAnalyticsManagerImpl.getInstance(
            provideApplicationContext()
        ).also {
            firebaseAnalyticsManager = it
        }
    }

    // REPOSITORY
    /**
     * Provides the UserRefreshRepository
     */
    internal fun provideUserRefreshRepository(): UserRefreshRepository {
        // Builds the repository with its no-argument constructor, then assigns it before
        // returning, which gives the same caching effect as the also pattern used elsewhere.
        return userRefreshRepository ?: run {
            val newInstance = UserRefreshRepository()
            userRefreshRepository = newInstance
            newInstance
        }
    }

    /**
     * Provides the CategoriesLocalRepository
     */
    fun provideCategoriesLocalRepository(): CategoriesLocalRepository {
        return categoriesLocalRepository ?: run {
            // Receives the application context and main scope, matching how the other
            // context-bound singletons are wired.
            val newInstance = CategoriesLocalRepositoryImpl.getInstance(
                provideApplicationContext(),
                provideApplicationMainScope()
            )

            categoriesLocalRepository = newInstance
            newInstance
        }
    }

    /**
     * Provides the UserSessionRepository
     */
    fun provideUserSessionRepository(): UserSessionRepository {
        return userSessionRepository ?: run {
            // A fresh SessionTokenStore is created here, so the token store and this repository
            // share one lifetime and the store is not exposed on its own.
            val newInstance = UserSessionRepository(
                SessionTokenStore(),
            )
            userSessionRepository = newInstance
            newInstance
        }
    }

    /**
     * Provides the WaitlistRepository
     */
    fun provideWaitlistRepository(): WaitlistRepository {
        return waitlistRepository ?: run {
            // Builds the Retrofit service from RetrofitCreator.instance at the moment the
            // repository is first requested.
            val newInstance = WaitlistRepositoryImpl(
                RetrofitCreator.instance.create(WaitlistService::class.java)
            )
            waitlistRepository = newInstance
            newInstance
        }
    }

    /**
     * Provides the NotificationsRepository
     */
    private fun provideNotificationsRepository(): NotificationsRepository {
        // Like the CustomerIO provider, this caches the object itself and constructs nothing.
        return notificationsRepository ?: NotificationsRepository.also {
            notificationsRepository = it
        }
    }

    /**
     * Provides the AdRepository
     */
    fun provideAdRepository(): AdRepository {
        return adRepository ?: run {
            val newInstance = AdRepositoryImpl.getInstance(
                appDatabase ?: AppDatabase.getInstance(provideApplicationContext()).also {
                    appDatabase = it
                },
                provideFirebaseRemoteConfigManager()
            )

            adRepository = newInstance
            newInstance
        }
    }

    // HELPER
    /**
     * Provides the Google Pay Client
     */
    fun providePaymentsClient(): PaymentsClient {
        return paymentsClient ?: run {
            // The wallet options fix the production Google Pay environment. Every caller gets a
            // client bound to that environment, because the client is built once and cached.
            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build()
            Wallet.getPaymentsClient(
                provideApplicationContext(),
                walletOptions
            )
        }.also {
            // Caching here means the context and options from the first call stay in effect for
            // the whole process.
            paymentsClient = it
        }
    }

    // CONTEXT
    /**
     * Provides the application context
     */
    fun provideApplicationContext(): Context {
        // Not cached. Each call dereferences BokaApplication.instance anew.
        return BokaApplication.instance.applicationContext
    }

    /**
     * Supplies the application-wide scope that the location, connection and categories providers
     * pass to their instances. It is also read fresh on every call.
     */
    fun provideApplicationMainScope(): CoroutineScope {
        return BokaApplication.instance.scope
    }
}
