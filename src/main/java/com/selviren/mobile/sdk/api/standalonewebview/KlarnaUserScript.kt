/*
 * Pairs a script source with its injection time and compares instances by both values rather than
 * by identity.
 */
package com.selviren.mobile.sdk.api.standalonewebview

class KlarnaUserScript(
    val injectionTime: KlarnaUserScriptInjectionTime,
    val source: String
) {

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is KlarnaUserScript -> {
                this.source == other.source && this.injectionTime == other.injectionTime
            }

            else -> super.equals(other)
        }
    }

    /**
     * Source hash times 31 plus the injection time hash, so scripts that are equal also hash
     * alike.
     */
    override fun hashCode(): Int = source.hashCode() * 31 + injectionTime.hashCode()

    override fun toString(): String = "KlarnaUserScript(source=$source, injectionTime=$injectionTime)"
}
