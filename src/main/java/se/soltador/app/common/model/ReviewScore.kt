/*
 * Star ratings from one to five, each paired with its integer value.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import kotlin.jvm.JvmStatic

@Keep
enum class ReviewScore(val value: Int) {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    ;

    companion object {
        /**
         * Jackson passes a bare JSON integer here; for any value outside 1 to 5, the lookup
         * returns null instead of throwing.
         */
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        @JvmStatic
        fun creator(value: Int): ReviewScore? = entries.firstOrNull { it.value == value }
    }
}
