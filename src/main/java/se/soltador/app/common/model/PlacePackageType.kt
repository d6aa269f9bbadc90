/*
 * Maps the subscription type string from place settings to a package tier.
 */
package se.soltador.app.common.model

enum class PlacePackageType(val type: String) {
    ESSENTIAL("essential"), STABLE("stable"), GROWTH("growth");

    companion object {
        /**
         * The match is exact and case-sensitive, so null or unknown input yields STABLE, and
         * "Growth" also becomes STABLE.
         */
        fun fromType(type: String?): PlacePackageType {
            return when (type) {
                ESSENTIAL.type -> ESSENTIAL
                STABLE.type -> STABLE
                GROWTH.type -> GROWTH
                else -> STABLE
            }
        }
    }
}
