/*
 * Holds a nullable key and value pair for a data write request.
 */
package com.selviren.mobile.sdk.core.feature.persistence.action.model

internal data class PutDataRequest(val key: String?, val value: String?)
