/*
 * Map from star level to count; the five-argument constructor fills keys 1 to 5.
 */
package se.soltador.design.model

class StarCounts() : HashMap<Int, Int>() {
    constructor(
        oneStarCount: Int,
        twoStarCount: Int,
        threeStarCount: Int,
        fourStarCount: Int,
        fiveStarCount: Int,
    ) : this() {
        put(1, oneStarCount)
        put(2, twoStarCount)
        put(3, threeStarCount)
        put(4, fourStarCount)
        put(5, fiveStarCount)
    }

    /**
     * A null rating sums every stored count. Levels outside 1 to 5, or missing keys, give 0.
     */
    fun countForRating(rating: Int?): Int =
        if (rating == null) {
            values.sum()
        } else {
            when (rating) {
                1, 2, 3, 4, 5 -> get(rating) ?: 0
                else -> 0
            }
        }
}
