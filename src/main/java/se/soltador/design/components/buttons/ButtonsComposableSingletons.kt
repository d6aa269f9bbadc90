/*
 * Holds reusable composable lambdas that render a button catalogue. The grid lambdas are typed on
 * LazyGridItemScope and the list lambdas on LazyItemScope, so each one can only run as item
 * content of the matching lazy layout. Each grid lambda draws a centred, full-width column with a
 * text heading, most with one component shown in its default, isLoading = true and enabled = false
 * states. Most list lambdas draw a single button with a no-op click, while iconColumnLambda stacks
 * icon, loading, disabled and colour-override variants. Because they are vals in an object, each
 * lambda is created once and the same instance is handed out on every use.
 */
package se.soltador.design.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.components.generic.iconSlot
import se.soltador.design.theme.BDTheme
import se.soltador.app.prod.R

object ButtonsComposableSingletons {
    /**
     * Grid cell for ThemedButtonWithColor under the "Primary" heading. All three buttons fill the
     * cell width and differ only in the isLoading and enabled flags.
     */
    val defaultButtonLambda: @Composable LazyGridItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(text = "Primary")

            ThemedButtonWithColor(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
            )

            ThemedButtonWithColor(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                isLoading = true
            )

            ThemedButtonWithColor(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false
            )

        }
    }

    /**
     * Uses the same three-state layout, with ToggleButton drawn under the "Secondary" heading.
     */
    val secondaryColumnLambda: @Composable LazyGridItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(text = "Secondary")

            ToggleButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
            )

            ToggleButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                isLoading = true
            )

            ToggleButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false
            )

        }
    }

    /**
     * The "Tertiary" column calls DefaultButton without any text, so the label it shows comes from
     * DefaultButton's own defaults.
     */
    val tertiaryColumnLambda: @Composable LazyGridItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(text = "Tertiary")

            DefaultButton(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
            )

            DefaultButton(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                isLoading = true
            )

            DefaultButton(
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false
            )
        }
    }

    /**
     * The "Link" column shows PrimaryButton in the default, loading and disabled states.
     */
    val linkColumnLambda: @Composable LazyGridItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(text = "Link")

            PrimaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
            )

            PrimaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                isLoading = true
            )

            PrimaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false
            )
        }
    }

    /**
     * Takes up a grid cell with only a medium-height gap and draws nothing visible.
     */
    val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(BDTheme.spacing.medium))
    }

    /**
     * This is the only grid column with a single button and no loading or disabled variant.
     * BasicButton receives a bare Modifier, so, unlike the other columns, this call does not ask
     * the button to fill the cell width.
     */
    val defaultColumnLambda: @Composable LazyGridItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Text(text = "Default")

            BasicButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
            )
        }
    }

    /**
     * The lambdas from here on take LazyItemScope for LazyColumn items. Most pass no modifier, so
     * each button is sized by its component's defaults.
     */
    val defaultButtonLambda2: @Composable LazyItemScope.() -> Unit = {
        ThemedButtonWithColor(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * Draws a ThemedSecondaryButton with only text and a click handler, and no iconSlot argument.
     */
    val iconButtonsLambda: @Composable LazyItemScope.() -> Unit = {
        ThemedSecondaryButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * The component drawn is the one called inside, here DestructiveButton, with only a label and
     * a no-op click.
     */
    val plainButtonLambda: @Composable LazyItemScope.() -> Unit = {
        DestructiveButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * Draws ToggleButton with default enabled and loading state.
     */
    val outlinedButtonLambda: @Composable LazyItemScope.() -> Unit = {
        ToggleButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * Draws OutlinedButton with only the label and click handler.
     */
    val textButtonLambda: @Composable LazyItemScope.() -> Unit = {
        OutlinedButton(
            text = "Button",
            onClick = {},
        )
    }

    /**
     * Draws OutlinedButtonWithDefaults, again with only label and click.
     */
    val elevatedButtonLambda: @Composable LazyItemScope.() -> Unit = {
        OutlinedButtonWithDefaults(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * As in the tertiary column, DefaultButton gets only onClick, so every other argument comes
     * from its defaults.
     */
    val filledButtonLambda: @Composable LazyItemScope.() -> Unit = {
        DefaultButton(
            onClick = {}
        )
    }

    /**
     * DefaultButtonWithColor likewise receives only onClick.
     */
    val tonalButtonLambda: @Composable LazyItemScope.() -> Unit = {
        DefaultButtonWithColor(
            onClick = {}
        )
    }

    /**
     * Draws LabeledButton with the "Button" label.
     */
    val destructiveButtonLambda: @Composable LazyItemScope.() -> Unit = {
        LabeledButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * isLoading is not passed here, so PrimaryButton shows whatever its default loading state is.
     */
    val loadingButtonLambda: @Composable LazyItemScope.() -> Unit = {
        PrimaryButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * SecondaryButton is called without an enabled argument.
     */
    val disabledButtonLambda: @Composable LazyItemScope.() -> Unit = {
        SecondaryButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * TertiaryButton is drawn without a fillMaxWidth modifier.
     */
    val fullWidthButtonLambda: @Composable LazyItemScope.() -> Unit = {
        TertiaryButton(
            text = "Button",
            onClick = {}
        )
    }

    /**
     * Reads the destructive colour once before the Column, so the heart button's container and the
     * "Delete profile" button's content colour use the same value.
     */
    val iconColumnLambda: @Composable LazyItemScope.() -> Unit = {

        val destructive = BDTheme.colors.destructive

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the destructive colour as the container colour, together with a heart icon in
            // the iconSlot.
            ThemedButtonWithColor(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                iconSlot = iconSlot(resId = R.drawable.ic_heart_filled),
                containerColor = destructive
            )

            // ThemedSecondaryButton with an account icon in iconSlot.
            ThemedSecondaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                iconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // DestructiveButton with the same account icon slot.
            DestructiveButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                iconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // Combines isLoading = true with a filled iconSlot on the same component.
            ThemedButtonWithColor(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                isLoading = true,
                iconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // This is the only ThemedButtonWithColor here that uses trailingIconSlot instead of
            // iconSlot, and it is also disabled.
            ThemedButtonWithColor(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false,
                trailingIconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // PrimaryButton takes separate leadingIconSlot and trailingIconSlot parameters rather
            // than the single iconSlot used by the themed buttons.
            PrimaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                trailingIconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // The only contentColor override in the file, using the destructive colour read above
            // with a "Delete profile" label.
            PrimaryButton(
                text = "Delete profile",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                contentColor = destructive,
                trailingIconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // Loading state paired with a leading icon.
            PrimaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                isLoading = true,
                leadingIconSlot = iconSlot(resId = R.drawable.ic_account)
            )

            // The column ends with a disabled PrimaryButton carrying a trailing icon.
            PrimaryButton(
                text = "Button",
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = false,
                trailingIconSlot = iconSlot(resId = R.drawable.ic_account)
            )

        }


    }
}
