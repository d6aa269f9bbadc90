/*
 * Holds two fixed orderings of filter modes: the full list, and a shorter quick list that leaves
 * out BUNDLES and CAMPAIGNS.
 */
@file:JvmName("SearchFilterModeKt")

package se.soltador.app.feature.search.shared.model

val allFilterModes = listOf(
    SearchFilterMode.PAY_LATER,
    SearchFilterMode.GIFT_CARD,
    SearchFilterMode.WELLNESS_CARD,
    SearchFilterMode.BUNDLES,
    SearchFilterMode.CAMPAIGNS,
    SearchFilterMode.ASSOCIATIONS,
)

val quickFilterModes = listOf(
    SearchFilterMode.PAY_LATER,
    SearchFilterMode.GIFT_CARD,
    SearchFilterMode.WELLNESS_CARD,
    SearchFilterMode.ASSOCIATIONS,
)
