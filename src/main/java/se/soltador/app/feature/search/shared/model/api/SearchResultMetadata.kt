/*
 * Per-result record of matched-service count, query and raketenId, all nullable.
 */
package se.soltador.app.feature.search.shared.model.api

data class SearchResultMetadata(
    val serviceCount: Int? = null,
    val queryString: String? = null,
    val raketenId: Int? = null
)
