package se.soltador.app.screen.place.common

import se.soltador.app.common.model.CompanyInfoAnalytics

/**
 * Supplies the parameters for the reviews analytics.
 */
interface ReviewsAnalyticsDataSource {

    /**
     * Every parameter is nullable, so consumers must handle each one being absent. The comment is
     * the rating score text; the review count is the number of ratings.
     */
    fun getCompanyInfo(): CompanyInfoAnalytics?
    fun getRating(): Int?
    fun getComment(): String?
    fun getReviewCount(): Int?
}
