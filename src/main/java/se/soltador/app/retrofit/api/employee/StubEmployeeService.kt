/*
 * Implements EmployeeService without any network call. Both methods ignore their arguments and
 * wrap fixed values in NetworkResult.Success. The only part that varies is the review timestamps,
 * which are read from the current clock. The class holds no state, so its calls can come in any
 * order and never affect one another.
 */
package se.soltador.app.retrofit.api.employee

import java.time.OffsetDateTime

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.Certificate
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.common.model.Review
import se.soltador.app.common.model.ReviewAuthorPreview
import se.soltador.app.common.model.ReviewScore
import se.soltador.app.common.model.ReviewSubject
import se.soltador.app.common.model.ReviewsSlice
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.design.model.StarCounts

/**
 * The class has no fields, so any two instances behave the same.
 */
class StubEmployeeService : EmployeeService {
    /**
     * Any placeId and employeeId give the same details with id 1; the requested ids are never
     * echoed back.
     */
    override suspend fun getEmployeeDetails(
        placeId: Int,
        employeeId: Int
    ): NetworkResult<EmployeeDetails> {
        // The numbers are separate constants and are not derived from each other. The
        // reviewRatingCounts add up to 2+4+6+8+10 = 30, with a weighted mean of 70/30 ≈ 2.33. The
        // partnerReviews add up to 11. RatingAverage states 55 reviews, 25 ratings and a 4.4
        // average. Code that reads this object cannot expect these figures to agree. Treatments
        // and reviewTags are empty lists, and wellnessCardInfo, reviewScoreGroups and aboutCompany
        // are null.
        return NetworkResult.Success(
            EmployeeDetails(
                id = 1,
                treatments = listOf(),
                about = AboutEmployee(
                    name = "Stubsson",
                    imageUrl = null,
                    about = "Mr.stub is described",
                    jobTitle = "jobTitle",
                    contentUrl = null
                ),
                hasWellnessCardOffer = false,
                wellnessCardInfo = null,
                reviews = RatingAverage(
                    average = 4.4f,
                    reviewCount = 55,
                    ratingCount = 25
                ),
                partnerReviews = StarCounts(
                    five = 1,
                    four = 2,
                    three = 3,
                    two = 4,
                    one = 1
                ),
                reviewRatingCounts = StarCounts(
                    five = 2,
                    four = 4,
                    three = 6,
                    two = 8,
                    one = 10
                ),
                reviewScoreGroups = null,
                reviewTags = listOf(),
                certificates = listOf(
                    Certificate(
                        name = "Some certificate",
                        image = "https://localhost/some-url",
                        description = "text/html",
                    )
                ),
                aboutCompany = null
            ),
        )
    }

    /**
     * The rating filter and the hash token are ignored, so a request for any rating still gets
     * both the five-score and the three-score review. Because nextToken is null, no further page
     * is ever offered.
     */
    override suspend fun getEmployeeReviews(
        placeId: Int,
        employeeId: Int,
        rating: Int?,
        hash: String?
    ): NetworkResult<ReviewsSlice> {
        // OffsetDateTime.now() is read once per review, so the two createdAt values can differ
        // slightly and change on every call. The bare null after subject is passed by position,
        // which Kotlin accepts because each named argument before it sits in its own position.
        return NetworkResult.Success(
            ReviewsSlice(
                reviews = listOf(
                    AuthoredReview(
                        id = "1",
                        review = Review(
                            score = ReviewScore.FIVE,
                            text = "Demo review with text"
                        ),
                        author = ReviewAuthorPreview(
                            name = "Demo O",
                            image = null
                        ),
                        subject = ReviewSubject.CompanyReviewSubject,
                        null,
                        createdAt = OffsetDateTime.now()
                    ),
                    AuthoredReview(
                        id = "2",
                        review = Review(
                            score = ReviewScore.THREE,
                            text = "Demo rating"
                        ),
                        author = ReviewAuthorPreview(
                            name = "Demo T",
                            image = null
                        ),
                        subject = ReviewSubject.CompanyReviewSubject,
                        null,
                        createdAt = OffsetDateTime.now()
                    )
                ),
                nextToken = null
            )
        )
    }

}
