/*
 * Draws a gift or wellness card in Compose. The card has a header row with an icon and a title,
 * the value as a headline above a description with an optional merchant logo, a divider, a footer
 * with the code and a state label, and an optional bottom slot. GiftCardItem and
 * GiftCardWithAction fill the optional action slots in different ways. Both go through
 * GiftCardLayout, which maps the card fields onto the slots of GiftCardContent. GiftCardContent
 * then chooses a plain or a clickable card and places GiftCardDetails inside it, whose padding
 * depends on which optional slots are present.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model.GiftCardState
import se.soltador.design.components.Card
import se.soltador.design.components.ClickableCard
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.theme.BokaTheme

private val DefaultSpacing = 24.dp

@Composable
fun GiftCardContent(
    header: @Composable RowScope.() -> Unit,
    headline: String,
    subtitle: String,
    logoUrl: String?,
    footer: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    headerAction: (@Composable () -> Unit)?,
    bottomContent: (@Composable () -> Unit)?,
    onClick: (() -> Unit)?,
    selected: Boolean = false
) {
    // A selected card is highlighted with a border
    val border = if (selected) BorderStroke(1.dp, BokaTheme.colors.content.primary) else null
    // The details are built once as a lambda so that both card branches below draw the same
    // content.
    val body: @Composable () -> Unit = {
        GiftCardDetails(
            headerAction = headerAction,
            header = header,
            headline = headline,
            subtitle = subtitle,
            logoUrl = logoUrl,
            bottomContent = bottomContent,
            footer = footer
        )
    }
    
    // A null onClick gives a static Card, and any other value gives a ClickableCard. Both use zero
    // content padding because GiftCardDetails applies its own padding row by row.
    if (onClick == null) {
        Card(
            modifier = modifier,
            contentPadding = PaddingValues(),
            border = border,
            content = { body() }
        )
    } else {
        ClickableCard(
            onClick,
            null,
            modifier,
            PaddingValues(),
            border = border,
            content = { body() }
        )
    }
}

@Composable
internal fun GiftCardDetails(
    headerAction: (@Composable () -> Unit)?,
    header: @Composable RowScope.() -> Unit,
    headline: String,
    subtitle: String,
    logoUrl: String?,
    bottomContent: (@Composable () -> Unit)?,
    footer: @Composable RowScope.() -> Unit
) {
    val spacing = BokaTheme.spacing
    // Without a header action, all four sides get spacing.small. With one, top and bottom shrink
    // to xxSmall and end shrinks to xSmall, so the padding tightens around the 48 dp action box.
    Row(
        modifier = Modifier.padding(
            start = spacing.small,
            top = if (headerAction == null) spacing.small else spacing.xxSmall,
            end = if (headerAction == null) spacing.small else spacing.xSmall,
            bottom = if (headerAction == null) spacing.small else spacing.xxSmall
        ),
        horizontalArrangement = Arrangement.spacedBy(spacing.xxSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight takes all width left over, which pushes any header action to the far end of
        // the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(spacing.xxSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            header()
        }
        
        if (headerAction != null) {
            // The fixed 48 dp box centres the action, so the header keeps the same height whatever
            // the action's own size is.
            Box(
                modifier = Modifier.size(48.dp),
                contentAlignment = Alignment.Center
            ) {
                headerAction()
            }
        }
    }
    
    val logoSize = MerchantLogoSize.M
    // The minimum height comes from the logo container size even when logoUrl is null, so cards
    // with and without a logo line up.
    Row(
        modifier = Modifier
            .heightIn(min = logoSize.containerSize())
            .padding(horizontal = spacing.small),
        horizontalArrangement = Arrangement.spacedBy(spacing.xxSmall)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(spacing.xxSmall)
        ) {
            Text(
                text = headline,
                color = BokaTheme.colors.content.primary,
                style = BokaTheme.typography.title.medium
            )
            Text(
                text = subtitle,
                color = BokaTheme.colors.content.secondary,
                style = BokaTheme.typography.body.medium
            )
        }
        // The logo is drawn only for a non-null URL, and the weighted column then gives up the
        // logo's width.
        logoUrl?.let { MerchantLogo(it, logoSize) }
    }
    
    BDHorizontalDivider(
        modifier = Modifier.padding(horizontal = spacing.small, vertical = spacing.large)
    )
    
    // The footer keeps a bottom padding of spacing.small only when it is the last row. If
    // bottomContent follows, that box's top padding of spacing.medium supplies the gap instead.
    Row(
        modifier = Modifier.padding(
            start = spacing.small,
            end = spacing.small,
            bottom = if (bottomContent == null) spacing.small else 0.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(spacing.xxSmall)
    ) {
        footer()
    }
    
    // The bottom slot fills the full width, so a button placed in it can align against the card
    // edges.
    if (bottomContent != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacing.medium)
        ) {
            bottomContent()
        }
    }
}

@Composable
fun GiftCardItem(
    iconRes: Int,
    title: String,
    value: String,
    code: String,
    description: String,
    logoUrl: String?,
    state: GiftCardState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)?
) {
    // This variant is never selected and never clickable as a whole, because onClick is passed as
    // null. The caller's onClick is wired to an arrow button in the bottom slot, and onActionClick
    // is wired to an overflow icon in the header. Each slot is left out when its callback is null.
    GiftCardLayout(
        iconRes = iconRes,
        title = title,
        value = value,
        code = code,
        description = description,
        logoUrl = logoUrl,
        state = state,
        selected = false,
        modifier = modifier,
        headerAction = if (onActionClick != null) {
            {
                IconButton(onClick = onActionClick) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
            }
        } else null,
        bottomContent = if (onClick != null) {
            {
                IconButton(onClick = onClick) {
                    Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
                }
            }
        } else null,
        onClick = null
    )
}

@Composable
fun GiftCardWithAction(
    iconRes: Int,
    title: String,
    value: String,
    code: String,
    description: String,
    logoUrl: String?,
    state: GiftCardState,
    selected: Boolean,
    mainActionText: String,
    onActionClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = onActionClick
) {
    // onClick defaults to onActionClick, so a tap on the card does the same as the text button. If
    // onActionClick is null, the radio button and the text button are both omitted, and the
    // default onClick is null too, which gives a plain Card.
    GiftCardLayout(
        iconRes = iconRes,
        title = title,
        value = value,
        code = code,
        description = description,
        logoUrl = logoUrl,
        state = state,
        selected = selected,
        modifier = modifier,
        headerAction = if (onActionClick != null) {
            {
                // The radio button has no click handler of its own. It only reflects the selected
                // flag while the surrounding card takes the tap.
                RadioButton(selected = selected, onClick = null)
            }
        } else null,
        bottomContent = if (onActionClick != null) {
            {
                TextButton(onClick = onActionClick) {
                    Text(text = mainActionText)
                }
            }
        } else null,
        onClick = onClick
    )
}

@Composable
private fun GiftCardLayout(
    iconRes: Int,
    title: String,
    value: String,
    code: String,
    description: String,
    logoUrl: String?,
    state: GiftCardState,
    selected: Boolean,
    modifier: Modifier,
    headerAction: (@Composable () -> Unit)?,
    bottomContent: (@Composable () -> Unit)?,
    onClick: (() -> Unit)?
) {
    // Here value becomes the headline and description becomes the subtitle. The header icon
    // carries no content description, so screen readers rely on the title text beside it.
    GiftCardContent(
        header = {
            Icon(painter = painterResource(iconRes), contentDescription = null)
            Text(text = title)
        },
        headline = value,
        subtitle = description,
        logoUrl = logoUrl,
        footer = {
            Text(text = code, modifier = Modifier.weight(1f))
            GiftCardStateLabel(state = state)
        },
        modifier = modifier,
        headerAction = headerAction,
        bottomContent = bottomContent,
        onClick = onClick,
        selected = selected
    )
}

// The card's state as text: Valid and Empty in the secondary colour, Expired and Invalid in the
// error colour; only Invalid carries no date.
@Composable
private fun GiftCardStateLabel(state: GiftCardState) {
    // The when is used as an expression with no else branch, so every GiftCardState subtype must
    // be matched here. Adding a new subtype will stop this from compiling until it gets a string.
    val text = when (state) {
        is GiftCardState.Valid -> stringResource(R.string.gift_card_expiration_state_valid, state.expirationDate)
        is GiftCardState.Empty -> stringResource(R.string.gift_card_expiration_state_empty, state.expirationDate)
        is GiftCardState.Expired -> stringResource(R.string.gift_card_expiration_state_expired, state.expirationDate)
        is GiftCardState.Invalid -> stringResource(R.string.gift_card_expiration_state_invalid)
    }
    val error = state is GiftCardState.Expired || state is GiftCardState.Invalid
    Text(text = text, color = if (error) BokaTheme.colors.text.error else BokaTheme.colors.text.secondary)
}
