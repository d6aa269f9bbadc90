/*
 * Pairs an Analytic.Property with a value and compares both fields; toEventProperty turns it into
 * the string-keyed EventProperty that AnalyticsManagerImpl sends.
 */
package se.soltador.app.manager.analytics

class AnalyticEntity(val property: Analytic.Property, val value: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticEntity) return false

        if (property != other.property) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Combines both hashes with the factor 31, so entities that are equal under equals also hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = property.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticEntity(property=$property, value=$value)"
    }
}

fun AnalyticEntity.toEventProperty(): EventProperty {
    return EventProperty(
        property = this.property.value,
        value = this.value
    )
}
