/*
 * Builds a modal layout from three stacked parts: a title bar on the secondary background, a body
 * column on the surface background, and an optional row of actions under a divider. ModalContainer
 * puts them in order in a top-aligned column and hands its caller's modifier to that outer column
 * only. Colors, spacing and typography all come from BokaTheme.
 */
package se.soltador.design.components.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import se.soltador.design.theme.BokaTheme

/**
 * The caller's modifier goes on the outer column, so its width also sets how wide the divider
 * above the actions is drawn.
 */
@Composable
public fun ModalActionRow(
    modifier: Modifier,
    actions: @Composable RowScope.() -> Unit,
) {
    Column(
        modifier = modifier.background(BokaTheme.colors.background.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider(
            color = BokaTheme.colors.border.regular,
        )

        // spacedBy with Alignment.End packs the actions against the end edge, with spacing m
        // between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(BokaTheme.spacing.m),
            horizontalArrangement = Arrangement.spacedBy(
                space = BokaTheme.spacing.m,
                alignment = Alignment.End
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            actions()
        }
    }
}

@Composable
public fun ModalTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The Row always fills the width and carries the background and padding, while the caller's
    // modifier is applied to the Text before weight(1f). That weight lets the title take all the
    // space the row has left.
    Row(
        modifier = Modifier.background(BokaTheme.colors.background.secondary)
            .fillMaxWidth()
            .padding(BokaTheme.spacing.l),
        horizontalArrangement = Arrangement.spacedBy(
            space = BokaTheme.spacing.xs,
            alignment = Alignment.End
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            style = BokaTheme.typography.heading.title,
            color = BokaTheme.colors.text.primary,
            modifier = modifier.weight(1f),
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
public fun ModalContainer(
    title: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    scrollState: ScrollState?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ModalTitle(title)

        // weight(1f, fill = false) lets the body grow only up to its content height and stops it
        // at whatever the title and action row leave free, so the actions stay in view.
        // verticalScroll comes before padding, so the padding scrolls with the content, while the
        // background stays fixed behind it.
        val contentModifier = Modifier.background(BokaTheme.colors.background.surface)
            .fillMaxWidth()
            .weight(1f, fill = false)
            .let { base ->
                if (scrollState != null) {
                    // With a null scrollState the body is still capped by the weight but cannot be
                    // scrolled.
                    base.verticalScroll(scrollState)
                } else {
                    base
                }
            }
            .padding(contentPadding)

        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.spacedBy(
                BokaTheme.spacing.s
            ),
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }

        // The action row and its divider are added only when actions is non-null.
        actions?.let { actions ->
            ModalActionRow(
                modifier = Modifier.fillMaxWidth(),
                actions = actions,
            )
        }
    }
}
