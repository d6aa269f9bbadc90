package se.soltador.app.manager.analytics

/**
 * Same value-based equality as AnalyticEntity, keyed by a user property instead of an event
 * property.
 */
class AnalyticUserEntity(val userProperty: Analytic.UserProperty, val value: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticUserEntity) return false

        if (userProperty != other.userProperty) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userProperty.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticUserEntity(userProperty=$userProperty, value=$value)"
    }
}
