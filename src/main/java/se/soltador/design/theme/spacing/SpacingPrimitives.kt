/*
 * Holds the raw spacing scale in dp, visible only within its module. It runs from 2 dp to 80 dp in
 * uneven steps.
 */
package se.soltador.design.theme.spacing

import androidx.compose.ui.unit.dp

/**
 * Raw spacing scale mapped onto SemanticSpacing.
 */
internal object SpacingPrimitives {
    val spaceXs3 = 2.dp
    val spaceXs2 = 3.dp
    val spaceXs = 4.dp
    val spaceS = 8.dp
    val spaceM = 12.dp
    val spaceL = 16.dp
    val spaceXl = 20.dp
    val spaceXl2 = 24.dp
    val spaceXl3 = 32.dp
    val spaceXl4 = 40.dp
    val spaceXl5 = 48.dp
    val spaceXl6 = 56.dp
    val spaceXl7 = 64.dp
    val spaceXl8 = 80.dp

    /**
     * spaceContentPadding is a literal equal to spaceL, not a reference, so editing spaceL leaves
     * it unchanged.
     */
    val spaceContentPadding = 16.dp
}
