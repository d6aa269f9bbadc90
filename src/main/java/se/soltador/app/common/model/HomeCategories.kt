/*
 * Keeps the fixed, ordered list of categories shown on the home screen.
 */
package se.soltador.app.common.model

object HomeCategories {
    /**
     * Callers receive categories in this order, so reordering entries here reorders them.
     */
    val categories = listOf(
        sistaMinutenCategory,
        haircutCategory,
        massageCategory,
        nailsCategory,
        lashesCategory,
        pedicureCategory,
        facialsCategory,
        fillersCategory,
        chiropractic,
        naprapathyCategory,
        physiotherapyCategory,
        gymFitnessCategory
    )
}
