/*
 * Carries exactly one bid id, whereas impressions batch a list.
 */
package se.soltador.app.retrofit.api.search.results

object TopOfSearchClicks {
    data class Request(val bidId: Int)
}
