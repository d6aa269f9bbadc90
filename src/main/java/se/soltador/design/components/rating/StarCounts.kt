package se.soltador.design.components.rating

/**
 * A simple class to store the number of ratings for each rating value.
 */
class StarCounts() : HashMap<Int, Int>() {
    constructor(one: Int, two: Int, three: Int, four: Int, five: Int) : this() {
        this[1] = one
        this[2] = two
        this[3] = three
        this[4] = four
        this[5] = five
    }

    /**
     * A null star sums every stored value, even keys put outside 1..5. Other stars outside 1..5,
     * or unset ones, give 0.
     */
    fun countOf(star: Int?) = if (star == null) {
        values.sum()
    } else if (star in 1..5) {
        this[star] ?: DEFAULT_COUNT
    } else {
        DEFAULT_COUNT
    }

    companion object {
        const val DEFAULT_COUNT = 0
    }
}
