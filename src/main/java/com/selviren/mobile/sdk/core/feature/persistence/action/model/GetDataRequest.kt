/*
 * Holds the key of a data read request; the key may be null.
 */
package com.selviren.mobile.sdk.core.feature.persistence.action.model

internal data class GetDataRequest(val key: String?)
