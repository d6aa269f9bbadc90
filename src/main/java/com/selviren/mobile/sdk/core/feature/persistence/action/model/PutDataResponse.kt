/*
 * Holds the nullable string result returned for a data write request.
 */
package com.selviren.mobile.sdk.core.feature.persistence.action.model

internal data class PutDataResponse(val data: String?)
