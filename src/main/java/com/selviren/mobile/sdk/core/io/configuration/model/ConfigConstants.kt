package com.selviren.mobile.sdk.core.io.configuration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys the SDK's configuration file uses: which alternative URL set, environment and region an
 * alternative URL is for, and the names of the URL entries.
 */
object ConfigConstants {

    @Serializable
    enum class Alternative(val value: String) {
        @SerialName("alternative1") ALTERNATIVE_1("alternative1"),
        @SerialName("alternative2") ALTERNATIVE_2("alternative2")
    }

    @Serializable
    enum class Environment(val value: String) {
        @SerialName("production") PRODUCTION("production"),
        @SerialName("playground") PLAYGROUND("playground"),
        @SerialName("staging") STAGING("staging"),
        @SerialName("demo") DEMO("demo")
    }

    @Serializable
    enum class Region(val value: String) {
        @SerialName("eu") EU("eu"),
        @SerialName("na") NA("na"),
        @SerialName("oc") OC("oc")
    }

    /** The name an entry of the configuration's URL lists goes by. */
    sealed interface UrlNames {
        val value: String

        enum class Assets(override val value: String) : UrlNames {
            AssetsMessageBridgeUrl("messageBridge"),
            InitScript("initScript"),
            ExpressButtonFullscreen("expressButtonFullscreen"),
            KpWrapper("kpWrapper"),
            PaymentsWrapper("paymentsWrapper"),
            PostPurchaseWrapper("postPurchaseWrapper")
        }

        enum class APIs(override val value: String) : UrlNames {
            KlarnaSignInIdentityProvider("klarnaSignInIdentityProvider"),
            OSMApi("osmApi"),
            OSMPlacement("osmPlacement")
        }
    }
}
