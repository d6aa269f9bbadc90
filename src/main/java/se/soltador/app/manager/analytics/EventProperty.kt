/*
 * A string-keyed, non-null analytics value, compared by both fields; AnalyticsManagerImpl reads
 * its name and value to fill the Firebase, Amplitude and Customer.io payloads.
 */
package se.soltador.app.manager.analytics

class EventProperty(val property: String, val value: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventProperty) return false

        if (property != other.property) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = property.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventProperty(property=$property, value=$value)"
    }
}
