/*
 * Defines fixed top-level HomeCategoryData constants, each built from a drawable resource, a
 * string resource, a key string and an English label. The @file:JvmName keeps the Java-facing
 * class name as CategoryKt.
 */
@file:JvmName("CategoryKt")

package se.soltador.app.common.model

import se.soltador.app.prod.R

/**
 * Every constant passes its arguments in this order: drawable, string resource, then a key equal
 * to the drawable's resource name, then the label.
 */
val massageCategory = HomeCategoryData(
    R.drawable.category_massage,
    R.string.category_massage,
    "category_massage",
    "Massage"
)

val fillersCategory = HomeCategoryData(
    R.drawable.category_fillers,
    R.string.category_fillers,
    "category_fillers",
    "Fillers"
)

val facialsCategory = HomeCategoryData(
    R.drawable.category_facials,
    R.string.category_facials,
    "category_facials",
    "Facials"
)

/**
 * Its string resource is sista_minuten rather than a category_ name, while its key still follows
 * the category_ pattern and its label stays Sista Minuten.
 */
val sistaMinutenCategory = HomeCategoryData(
    R.drawable.category_smt,
    R.string.sista_minuten,
    "category_smt",
    "Sista Minuten"
)

val pedicureCategory = HomeCategoryData(
    R.drawable.category_pedicure,
    R.string.category_pedicure,
    "category_pedicure",
    "Pedicure"
)

val lashesCategory = HomeCategoryData(
    R.drawable.category_lashes,
    R.string.category_lashes,
    "category_lashes",
    "Lashes"
)

val nailsCategory = HomeCategoryData(
    R.drawable.category_nails,
    R.string.category_nails,
    "category_nails",
    "Nails"
)

val haircutCategory = HomeCategoryData(
    R.drawable.category_haircut,
    R.string.category_haircut,
    "category_haircut",
    "Haircut"
)

/**
 * This label contains an ampersand, the only one among these constants.
 */
val gymFitnessCategory = HomeCategoryData(
    R.drawable.category_gym_fitness,
    R.string.category_gym_fitness,
    "category_gym_fitness",
    "Gym & Fitness"
)

val physiotherapyCategory = HomeCategoryData(
    R.drawable.category_physiotherapy,
    R.string.category_physiotherapy,
    "category_physiotherapy",
    "Physiotherapy"
)

val naprapathyCategory = HomeCategoryData(
    R.drawable.category_naprapathy,
    R.string.category_naprapathy,
    "category_naprapathy",
    "Naprapathy"
)

/**
 * This constant is named chiropractic, without the Category suffix the others use, and callers
 * must refer to it by that name.
 */
val chiropractic = HomeCategoryData(
    R.drawable.category_chiropractic,
    R.string.category_chiropractic,
    "category_chiropractic",
    "Chiropractic"
)
