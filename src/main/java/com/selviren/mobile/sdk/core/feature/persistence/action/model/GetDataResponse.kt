/*
 * Holds the nullable string result returned for a data read request.
 */
package com.selviren.mobile.sdk.core.feature.persistence.action.model

internal data class GetDataResponse(val data: String?)
