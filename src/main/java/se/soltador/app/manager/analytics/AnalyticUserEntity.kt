/*
 * Pairs an Analytic.UserProperty with a value; equality, hashing and toString all use both fields,
 * so entities with the same type and an equal value are interchangeable in sets and maps.
 */
package se.soltador.app.manager.analytics

class AnalyticUserEntity(val type: Analytic.UserProperty, val value: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticUserEntity) return false

        if (type != other.type) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticUserEntity(type=$type, value=$value)"
    }
}
