/*
 * Defines the closed set of rows a booking checkout can show in its service section: a service
 * covered by a bundle, a bundle being applied, and a service paid with money. Because the
 * interface is sealed, a when over these rows can be exhaustive. Each variant has equality,
 * hashing and toString over all its fields, so lists of rows compare by content.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.common.model.CampaignDetails

sealed interface BookingServiceSectionViewData : CheckoutServiceSectionViewData {
    /**
     * A service settled from a bundle, holding its usage count and the bundle's maximum usages.
     * Both counts are non-null Ints.
     */
    class ServicePaidWithBundleViewData(
        val name: String,
        val usage: Int,
        val maxUsages: Int,
    ) : BookingServiceSectionViewData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicePaidWithBundleViewData) return false

            if (name != other.name) return false
            if (usage != other.usage) return false
            if (maxUsages != other.maxUsages) return false

            return true
        }

        /**
         * maxUsages.hashCode() equals the Int itself, so this hashes the same way as adding usage
         * directly.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + usage
            result = 31 * result + maxUsages.hashCode()
            return result
        }

        override fun toString(): String {
            return "ServicePaidWithBundleViewData(name=$name, usage=$usage, maxUsages=$maxUsages)"
        }
    }

    /**
     * A bundle applied to the booking. The remaining usages, validity and price are all optional,
     * and validity and price are held as text.
     */
    class AppliedBundleViewData(
        val name: String,
        val usagesLeft: Int?,
        val validity: String?,
        val price: String?,
    ) : BookingServiceSectionViewData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppliedBundleViewData) return false

            if (name != other.name) return false
            if (usagesLeft != other.usagesLeft) return false
            if (validity != other.validity) return false
            if (price != other.price) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (usagesLeft?.hashCode() ?: 0)
            result = 31 * result + (validity?.hashCode() ?: 0)
            result = 31 * result + (price?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AppliedBundleViewData(name=$name, usagesLeft=$usagesLeft, validity=$validity, price=$price)"
        }
    }

    /**
     * A service paid with money. Price, length and original price are optional text, and campaign
     * details may be null.
     */
    class ServicePaidWithMoneyViewData(
        val name: String,
        val price: String?,
        val length: String?,
        val originalPrice: String?,
        val campaignDetails: CampaignDetails?,
    ) : BookingServiceSectionViewData {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServicePaidWithMoneyViewData) return false

            if (name != other.name) return false
            if (price != other.price) return false
            if (length != other.length) return false
            if (originalPrice != other.originalPrice) return false
            if (campaignDetails != other.campaignDetails) return false

            return true
        }

        /**
         * Only name is non-null; each null optional adds 0 before the next multiply by 31.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (price?.hashCode() ?: 0)
            result = 31 * result + (length?.hashCode() ?: 0)
            result = 31 * result + (originalPrice?.hashCode() ?: 0)
            result = 31 * result + (campaignDetails?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ServicePaidWithMoneyViewData(name=$name, price=$price, length=$length, originalPrice=$originalPrice, campaignDetails=$campaignDetails)"
        }
    }
}
