package se.soltador.app.screen.place.common

import se.soltador.app.common.model.CompanyInfoAnalytics

/**
 * Supplies the parameters for the reviews analytics.
 */
interface ReviewsAnalyticsDataSource {

    /**
     * Every parameter is nullable, so consumers must handle each one being absent.
     */
    fun getCompanyInfo(): CompanyInfoAnalytics?
    fun getTotalReviewCount(): Int?
    fun getRatingScoreText(): String?
    fun getTotalRatingCount(): Int?
}
