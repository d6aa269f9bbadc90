/*
 * Shows two icon buttons that appear and vanish together as isHidden changes: one runs onClick,
 * the other shares a text built from url and title. One alpha and one scale animation feed a
 * single graphicsLayer modifier that both buttons share.
 */
package se.soltador.app.screen.place.details

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.giftcard.compose.PaymentOptionContent
import se.soltador.app.prod.R

/**
 * Draws a click button and a share button that fade and scale together, driven by isHidden.
 */
@Composable
fun AnimatedIconButtonsComposable(
    isHidden: Boolean,
    onClick: () -> Unit,
    title: String,
    onShare: (String) -> Unit,
    url: String,
    isHighlighted: Boolean,
) {
    // Targets are 1 when isHidden is false and 0 when it is true, so a true flag hides both
    // buttons.
    val alpha by animateFloatAsState(if (!isHidden) 1f else 0f, tween(if (!isHidden) 600 else 400))
    // Showing springs with damping 0.2, so the scale overshoots 1 and bounces before settling;
    // hiding uses damping 1 and settles on 0 without overshoot.
    val scale by animateFloatAsState(if (!isHidden) 1f else 0f, spring(dampingRatio = if (!isHidden) 0.2f else 1f))
    val layer = Modifier.graphicsLayer {
        this.alpha = alpha
        scaleX = scale
        scaleY = scale
    }
    // A hidden button still takes its space at alpha 0, so disabling it keeps it from taking taps.
    val enabled = !isHidden
    IconButton(onClick = onClick, modifier = layer, enabled = enabled) {
        PaymentOptionContent(0, 6, isHighlighted)()
    }
    val context = LocalContext.current
    // Keyed on every value the lambda reads, so a changed title, url, context or onShare never
    // leaves a stale action.
    val shareAction = remember(title, onShare, context, url) {
        { onShare(context.getString(R.string.checkout_at_soltador, url, title)) }
    }
    IconButton(onClick = shareAction, modifier = layer, enabled = enabled) {
        Icon(
            painter = painterResource(R.drawable.ic_toolbar_share),
            contentDescription = stringResource(R.string.share_with_a_friend),
        )
    }
}
