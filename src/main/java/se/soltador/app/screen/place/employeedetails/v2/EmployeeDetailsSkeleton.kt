/*
 * Draws a static loading placeholder for the employee details screen. EmployeeDetailsSkeleton
 * stacks four blocks in a column: a card, two text-like lines, a photo card and an employee list.
 * Each block is built from the shared skeleton components SkeletonCard, SkeletonPulse and
 * SkeletonBackground. The shapes are fixed, with hard-coded heights and a set number of list rows,
 * so the placeholder never depends on loaded data.
 */
package se.soltador.app.screen.place.employeedetails.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.skeleton.SkeletonBackground
import se.soltador.design.components.skeleton.SkeletonCard
import se.soltador.design.components.skeleton.SkeletonPulse
import se.soltador.design.theme.BDTheme

@Composable
internal fun EmployeeDetailsSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.l),
    ) {
        SkeletonCard(showWhenEmpty = true)
        // The top padding adds to the column's spacedBy gap, so this block sits spacing.l plus
        // spacing.l below the card.
        SkeletonLines(Modifier.padding(top = BDTheme.spacing.l))
        // The gap here is spacing.l from the column plus spacing.xl from the padding, which gives
        // a wider break before the photo area than between the other blocks.
        SkeletonPhotoCard(Modifier.padding(top = BDTheme.spacing.xl))
        SkeletonEmployeeList(Modifier.padding(top = BDTheme.spacing.l))
    }
}

@Composable
private fun SkeletonLines(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.l),
    ) {
        SkeletonPulse(radius = BDTheme.size.m)
        SkeletonPulse(radius = BDTheme.size.xs)
    }
}

/**
 * Declared internal rather than private, so other files in this module can reuse it. It shows a
 * 200.dp pulse above a full-width 144.dp background block.
 */
@Composable
internal fun SkeletonPhotoCard(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.l),
    ) {
        SkeletonPulse(radius = BDTheme.size.m, height = 200.dp)
        SkeletonBackground(
            modifier = Modifier.fillMaxWidth(1f),
            height = 144.dp,
        )
    }
}

/**
 * Always shows exactly three 144.dp rows.
 */
@Composable
private fun SkeletonEmployeeList(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.s),
    ) {
        SkeletonPulse(radius = BDTheme.size.m, height = 200.dp)
        SkeletonPulse(radius = BDTheme.size.xs)
        // The rows sit in a nested column so they can be spaced by spacing.l, while the two header
        // pulses above them keep the tighter spacing.s of the outer column.
        Column(
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.l),
        ) {
            SkeletonBackground(
                modifier = Modifier.fillMaxWidth(1f),
                height = 144.dp,
            )
            SkeletonBackground(
                modifier = Modifier.fillMaxWidth(1f),
                height = 144.dp,
            )
            SkeletonBackground(
                modifier = Modifier.fillMaxWidth(1f),
                height = 144.dp,
            )
        }
    }
}
