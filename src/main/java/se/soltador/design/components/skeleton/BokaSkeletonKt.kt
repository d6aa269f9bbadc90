/*
 * Draws loading placeholders as Spacers, which have no content, so each one is exactly as big as
 * its modifiers make it and is filled with a theme surface colour unless the caller gives another.
 * Skeleton clips to a rounded shape and fills it, BokaSkeleton sizes it by height and width, the
 * icon versions make 24 dp circles, and the box versions paint a shaped background without
 * clipping.
 */
package se.soltador.design.components.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

/**
 * Skeleton base
 */
@Composable
fun Skeleton(
    color: Color,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = BokaTheme.shapes.m
) {
    // The clip is added after the caller's modifier, so sizing and padding from the caller sit
    // outside the rounded clip.
    Spacer(
        modifier = modifier
            .clip(shape)
            .background(color = color, shape = shape)
    )
}

/**
 * Skeleton for Icon
 */
@Composable
fun SkeletonIcon() = Spacer(
    modifier = Modifier
        .size(24.dp)
        .clip(CircleShape)
        .background(BokaTheme.colors.surface.surfaceL4, RectangleShape)
)

/**
 * The caller's modifier comes first, so a size it sets wins over width and height here:
 * modifier.size(10.dp) with width 100.dp gives a 10 dp box.
 */
@Composable
fun SkeletonBox(
    width: Dp,
    height: Dp,
    modifier: Modifier = Modifier,
    color: Color = BokaTheme.colors.surface.surfaceL4,
    shape: Shape = BokaTheme.shapes.xs
) = Spacer(
    modifier = modifier
        .background(
            color = color,
            shape = shape
        )
        .width(width)
        .height(height)

)

/**
 * Skeleton line of a given height and width (Dp.Unspecified leaves the width to mod).
 */
@Composable
fun BokaSkeleton(
    height: Dp,
    width: Dp,
    mod: Modifier = Modifier,
    color: Color = BokaTheme.colors.surface.surfaceL4
) = Skeleton(
    color = color,
    modifier = mod
        .height(height)
        .width(width)
)

/**
 * Skeleton for Icon, in the given colour
 */
@Composable
fun BokaSkeletonIcon(color: Color = BokaTheme.colors.surface.surfaceL4) = Spacer(
    modifier = Modifier
        .size(24.dp)
        .clip(CircleShape)
        .background(color, RectangleShape)
)

/**
 * Skeleton block sized by modifier; a null shape draws square corners.
 */
@Composable
fun BokaSkeletonBox(color: Color, modifier: Modifier, shape: Shape?) = Spacer(
    modifier = modifier.background(color = color, shape = shape ?: RectangleShape)
)
