/*
 * Holds ready-made composable lambdas for skeleton placeholders: three ColumnScope content
 * variants for cards, three matching ones for sections, and two full-screen preview screens. Each
 * lambda is a property of one object, so a single instance is shared by every caller. The content
 * lambdas only emit placeholder pieces and leave spacing to the caller's Column.
 */
package se.soltador.design.components.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.design.theme.BDTheme

internal object ComposableSingletons {
    // Content for SkeletonCard
    val titleCardContent: @Composable ColumnScope.() -> Unit = {
        SkeletonTitle()
        SkeletonTextColumn()
    }

    val defaultCardContent: @Composable ColumnScope.() -> Unit = {
        SkeletonCardDefault()
        SkeletonTextColumn()
    }

    /**
     * Calls emit top to bottom in this order, so reordering them reorders the placeholder on
     * screen.
     */
    val fullCardContent: @Composable ColumnScope.() -> Unit = {
        SkeletonCardDefault()
        SkeletonTitle()
        SkeletonTextColumnIconWithItemsAndButton()
        SkeletonTextColumn()
    }

    // Content for SkeletonSection
    val titleSectionContent: @Composable ColumnScope.() -> Unit = {
        SkeletonTitle()
        SkeletonTextColumn()
    }

    val defaultSectionContent: @Composable ColumnScope.() -> Unit = {
        SkeletonCardDefault()
        SkeletonTextColumn()
    }

    /**
     * Same bodies as the card variants, yet kept separate, so editing one set leaves the other
     * unchanged.
     */
    val fullSectionContent: @Composable ColumnScope.() -> Unit = {
        SkeletonCardDefault()
        SkeletonTitle()
        SkeletonTextColumnIconWithItemsAndButton()
        SkeletonTextColumn()
    }

    // Full-screen column on the theme background
    val cardsPreviewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BDTheme.colors.background, RectangleShape)
                .padding(BDTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
        ) {
            SkeletonCards()
        }
    }

    /**
     * Background comes before padding, so the theme colour also fills the padded margin.
     */
    val sectionsPreviewContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BDTheme.colors.background, RectangleShape)
                .padding(BDTheme.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemSpacing),
        ) {
            // Only this call differs from cardsPreviewContent.
            SkeletonSections()
        }
    }
}
