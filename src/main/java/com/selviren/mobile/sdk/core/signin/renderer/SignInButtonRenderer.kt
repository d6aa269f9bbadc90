/*
 * Renders a sign-in button into the ConstraintLayout held by SignInButtonContent, and keeps it in
 * step with authorization progress. render() builds the background, text, text color, logo,
 * progress tint and badge from a style resolved from the theme and shape, then picks a display
 * mode from the current width. updateForWidth compares the pixels an arrangement needs with the
 * available width and falls back to a badge-only or logo-only mode; applyDisplayMode then rebuilds
 * the children and constraints for that mode. As an AuthorizationState observer, the renderer
 * shows the progress indicator in place of the content during Auth and TokenExchange and restores
 * the content on Idle.
 */
package com.selviren.mobile.sdk.core.signin.renderer

import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.VisibleForTesting
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.api.signin.KlarnaSignInButton
import com.selviren.mobile.sdk.api.signin.KlarnaSignInButtonLogoAlignment
import com.selviren.mobile.sdk.api.signin.KlarnaSignInError
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.authorization.AuthorizationState
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonUtil
import com.selviren.mobile.sdk.core.klarnabutton.drawable.KlarnaButtonDrawableUtil
import com.selviren.mobile.sdk.core.signin.di.SignInDependencyContainer
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import com.selviren.mobile.sdk.core.util.platform.addChildIfAbsent
import com.selviren.mobile.sdk.core.util.platform.connectToParentEdges
import se.soltador.app.prod.R

/**
 * The appearance settings are plain mutable properties, so assigning them changes nothing on
 * screen until render() runs again.
 */
internal class SignInButtonRenderer(dependencyContainer: SignInDependencyContainer?, button: KlarnaSignInButton, buttonTheme: KlarnaButtonTheme, buttonShape: KlarnaButtonShape, buttonLabel: KlarnaButtonLabel, logoAlignment: KlarnaSignInButtonLogoAlignment?) : Observer<AuthorizationState> {

    /**
     * The arrangement last applied by updateForWidth. It is null until a width has been evaluated,
     * and onChanged re-applies it unchanged, so toggling progress keeps the current arrangement.
     */
    internal var displayMode: SignInDisplayMode? = null

    internal var buttonTheme: KlarnaButtonTheme = buttonTheme
    internal var buttonShape: KlarnaButtonShape = buttonShape
    internal var buttonLabel: KlarnaButtonLabel = buttonLabel
    /**
     * LEFT selects the logo with the default text; any other value, null included, selects the
     * continue text with the badge. updateForWidth overwrites this with the value it is given.
     */
    internal var logoAlignment: KlarnaSignInButtonLogoAlignment? = logoAlignment

    /**
     * The container is read through a weak-reference delegate, so it can read as null; every use
     * below goes through safe calls.
     */
    private val containerDelegate = WeakReferenceDelegate<SignInDependencyContainer?>(dependencyContainer)
    private val dependencyContainer by containerDelegate
    /**
     * Supplies the layout, the label, logo, badge and progress views, and the paddingPx and
     * spacingPx values that every method below reads.
     */
    internal val content = SignInButtonContent(button)
    /**
     * Texts are resolved at construction (later resource changes are not picked up); the button
     * sets a translation from the configuration.
     */
    internal var defaultText: String = button.resources.getString(R.string.sign_in_text_default_klarna_inapp_sdk)
    /**
     * Rebuilt on every read from defaultText, so a new defaultText takes effect on the next render
     * or measurement.
     */
    internal val defaultSpannableText get() = KlarnaButtonUtil.createSpannableString(defaultText, Typeface.DEFAULT)
    /**
     * Trimmed so surrounding whitespace in the resource is not counted when the text width is
     * measured.
     */
    internal var continueText: String = button.resources.getString(R.string.sign_in_text_continue_with_klarna_inapp_sdk).trim()
    internal val continueSpannableText get() = KlarnaButtonUtil.createSpannableString(continueText, Typeface.DEFAULT)
    /**
     * Wires the layout once: the outline follows the background shape, and equal padding is
     * applied on all sides. If content.layout() returns null, nothing is wired and width changes
     * are never observed.
     */
    init {
        val layout = content.layout()
        layout?.apply {
            outlineProvider = ViewOutlineProvider.BACKGROUND
            with(content) {
                val padding = paddingPx
                setPadding(padding, padding, padding, padding)
            }
            // Runs on every layout pass, but only a width change re-runs the mode check. For
            // example, bounds going from 0..300 to 0..200 give widths 300 and 200, so
            // updateForWidth(200, current alignment) runs. The parent is asked to lay out again
            // after every pass.
            addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                val oldWidth = oldRight - oldLeft
                val width = right - left
                if (oldWidth != width) updateForWidth(width, this@SignInButtonRenderer.logoAlignment)
                val parent = this.parent
                parent?.requestLayout()
            }
        }
    }

    /**
     * Uses the progress view's visibility as the current state, so the layout is rebuilt only on a
     * real transition: Idle hides a visible spinner, and Auth or TokenExchange shows a hidden one.
     * Both keep the current displayMode.
     */
    override fun onChanged(value: AuthorizationState) {
        when (value) {
            is AuthorizationState.Idle -> {
                val progress = content.progress
                if (progress.visibility == View.VISIBLE) applyDisplayMode(displayMode, false)
            }
            is AuthorizationState.Auth, is AuthorizationState.TokenExchange -> {
                val progress = content.progress
                if (progress.visibility != View.VISIBLE) applyDisplayMode(displayMode, true)
            }
        }
    }

    /**
     * Resolves a fresh style from the current theme and shape on each call. The context is null
     * when there is no layout.
     */
    fun getStyle(): SignInButtonStyle {
        val context = (content.layout())?.context
        return SignInButtonStyle.create(context, buttonTheme, buttonShape)
    }

    /**
     * Applies the style in order and ends with a width check. Any exception thrown along the way
     * is reported to the integration controller as a render error carrying the session id, and
     * logged as an analytics event with the exception message. If the container is gone, both
     * reports are skipped.
     */
    fun render() {
        val content = content
        try {
            applyBackground()
            val label = content.label
            // Uses the same alignment test as measureTextWidth, so the text shown is the text that
            // was measured.
            val text = if (logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) defaultSpannableText else continueSpannableText
            label.text = text
            val color = content.layout()?.context?.let { context ->
                val colorRes = getStyle().specs.foregroundColor.defaultColorRes
                context.resources.getColor(colorRes)
            }
            if (color != null) {
                label.setTextColor(color)
            }
            val logo = content.logo
            val logoDrawable = getStyle().let {
                content.layout()?.context?.let { context ->
                    AppCompatResources.getDrawable(context, it.logoRes)
                }
            }
            logo.setImageDrawable(logoDrawable)
            val progress = content.progress
            val progressStyle = getStyle()
            val progressContext = content.layout()?.context
            val foregroundColor = progressStyle.specs.foregroundColor
            // The spinner is tinted with the foreground default, pressed and disabled colors, the
            // same colors used for the label text and the outline stroke.
            progress.indeterminateTintList = KlarnaButtonDrawableUtil.createColorStateList(progressContext, foregroundColor.defaultColorRes, foregroundColor.pressedColorRes, foregroundColor.disabledColorRes)
            val badge = content.badge
            val badgeDrawable = getStyle().let {
                content.layout()?.context?.let { context ->
                    AppCompatResources.getDrawable(context, it.badgeRes)
                }
            }
            badge.setImageDrawable(badgeDrawable)
            // A null width (no layout) leaves displayMode untouched.
            updateForWidth(content.layout()?.width, logoAlignment)
        } catch (th: Throwable) {
            dependencyContainer?.integrationController?.let { integrationController ->
                val sessionId = dependencyContainer?.integrationController?.sessionId
                val errorMessage = "Failed to render Klarna Sign-in Button."
                val error = KlarnaSignInError("KlarnaSignInErrorRenderButtonFailed", errorMessage, true, sessionId)
                integrationController.handleError(error, dependencyContainer?.analyticsLoggerDelegate)
            }
            dependencyContainer?.let { dependencyContainer ->
                dependencyContainer.analyticsManager?.also { manager ->
                    val message = "Failed to render Klarna Sign-in Button. Error: Caught exception with message: ${th.message}"
                    val event = AnalyticsEvent.create("signInRenderButtonExceptionError", message)
                    manager.logEvent(event)
                }
            }
        }
    }

    /**
     * With LEFT, space is reserved for padding, logo and spacing on both sides of the text. For
     * example, padding 16, logo 24, spacing 8 and text 100 give (16+24+8)*2+100 = 196. Otherwise
     * the need is padding, spacing, text, badge and padding, for example 16+8+100+40+16 = 180.
     * When the need exceeds the width, the fallback ignores alignment: a width below
     * padding+badge+padding (16+40+16 = 72) shows only the logo; otherwise only the badge.
     */
    private fun updateForWidth(width: Int?, logoAlignment: KlarnaSignInButtonLogoAlignment?) {
        width ?: return
        // Stored first because measureTextWidth reads the property, not the parameter, to choose
        // which text to measure.
        this.logoAlignment = logoAlignment
        val newDisplayMode: SignInDisplayMode
        val spaceNeeded = if (logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) {
            content.run { (paddingPx + logo.width + spacingPx) * 2 + measureTextWidth(label) }
        } else {
            content.run { paddingPx + (spacingPx + measureTextWidth(label) + badge.width) + paddingPx }
        }
        if (spaceNeeded > width) {
            newDisplayMode = if (width < content.run { paddingPx + badge.width + paddingPx }) {
                SignInDisplayMode.SHOW_LOGO_ONLY
            } else {
                SignInDisplayMode.SHOW_BADGE_ONLY
            }
        } else if (logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) {
            newDisplayMode = SignInDisplayMode.SHOW_LOGO_WITH_TEXT
        } else {
            newDisplayMode = SignInDisplayMode.SHOW_BADGE_WITH_TEXT
        }
        // Rebuilds only when the mode changes, because applyDisplayMode removes every child. The
        // current progress visibility is carried over so a running spinner stays visible.
        if (displayMode != newDisplayMode) {
            val isProgressVisible = content.progress.run { visibility == View.VISIBLE }
            applyDisplayMode(newDisplayMode, isProgressVisible)
            displayMode = newDisplayMode
        }
    }

    /**
     * Measures the string the alignment selects, not whatever the label currently shows. The label
     * supplies only its paint and text size, and the result is truncated, so 99.7 px becomes 99.
     */
    private fun measureTextWidth(view: AppCompatTextView): Int {
        val spaceNeededForText = if (logoAlignment == KlarnaSignInButtonLogoAlignment.LEFT) {
            defaultSpannableText
        } else {
            continueSpannableText
        }
        val text = spaceNeededForText.toString()
        val textSize = view.textSize
        // A copy of the paint is measured so the label's own paint is left unchanged.
        return Paint(view.paint).apply {
            this.textSize = textSize
        }.measureText(text).toInt()
    }

    /**
     * Rebuilds the children from scratch. When progressVisible is true it returns once the spinner
     * is shown, so the content views stay detached until a later call passes false.
     */
    @VisibleForTesting
    fun applyDisplayMode(displayMode: SignInDisplayMode?, progressVisible: Boolean) {
        val content = this.content
        val layout: ConstraintLayout = (content.layout()) ?: return
        with(content) {
            val lp = layout.layoutParams
            // A WRAP_CONTENT width is pinned to the current pixel width before the children are
            // swapped, so removing and re-adding views cannot resize the button and fire the width
            // listener again. Once a measured width exists, the width stays fixed in pixels.
            if ((lp != null) && (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) && (layout.width > 0)) {
                lp.width = layout.width
            }
            layout.removeAllViews()
            layout.addChildIfAbsent(progress) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
            val progressLp = progress.layoutParams
            // The spinner is a square matching the tallest content view of the mode, using heights
            // from the views' last layout. For example, SHOW_LOGO_WITH_TEXT with label 20 and logo
            // 24 gives 24x24; a null mode gives 0x0.
            val progressWithContentSize = when (displayMode) {
                null -> 0
                SignInDisplayMode.SHOW_LOGO_ONLY -> logo.height
                SignInDisplayMode.SHOW_LOGO_WITH_TEXT -> maxOf(label.height, logo.height)
                SignInDisplayMode.SHOW_BADGE_ONLY -> badge.height
                SignInDisplayMode.SHOW_BADGE_WITH_TEXT -> maxOf(label.height, badge.height)
            }
            progressLp.height = progressWithContentSize
            progressLp.width = progressWithContentSize
            progress.layoutParams = progressLp
            val constraints = ConstraintSet().apply {
                clone(layout)
                connectToParentEdges(progress.id)
                applyTo(layout)
            }
            if (progressVisible) {
                progress.visibility = View.VISIBLE
                return
            } else {
                // INVISIBLE keeps the spinner attached beneath the content that the modes below
                // add.
                progress.visibility = View.INVISIBLE
            }
            when (displayMode) {
                null -> {
                }
                SignInDisplayMode.SHOW_LOGO_ONLY -> {
                    layout.addChildIfAbsent(logo) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    val constraints = ConstraintSet().apply {
                        clone(layout)
                        connectToParentEdges(logo.id)
                        applyTo(layout)
                    }
                }
                // The logo is pinned to the left, top and bottom, while the label is attached to
                // all parent edges. This matches the logo-plus-spacing reserved on both sides in
                // updateForWidth.
                SignInDisplayMode.SHOW_LOGO_WITH_TEXT -> {
                    layout.addChildIfAbsent(logo) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    layout.addChildIfAbsent(label) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    val constraints = ConstraintSet().apply {
                        clone(layout)
                        connect(logo.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(logo.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        connect(logo.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        connectToParentEdges(label.id)
                        applyTo(layout)
                    }
                }
                SignInDisplayMode.SHOW_BADGE_ONLY -> {
                    layout.addChildIfAbsent(badge) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    val constraints = ConstraintSet().apply {
                        clone(layout)
                        connectToParentEdges(badge.id)
                        applyTo(layout)
                    }
                }
                // The label and badge are attached to the parent edges and to each other, and then
                // formed into a chain.
                SignInDisplayMode.SHOW_BADGE_WITH_TEXT -> {
                    layout.addChildIfAbsent(label) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    layout.addChildIfAbsent(badge) { ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
                    val constraints = ConstraintSet().apply {
                        clone(layout)
                        connectToParentEdges(label.id)
                        connectToParentEdges(badge.id)
                        connect(label.id, ConstraintSet.RIGHT, badge.id, ConstraintSet.LEFT)
                        connect(badge.id, ConstraintSet.LEFT, label.id, ConstraintSet.RIGHT)
                        // packed horizontal chain of label and badge between the parent's edges
                        val chainIds = intArrayOf(label.id, badge.id)
                        // Zero weights with CHAIN_PACKED keep the pair together at their wrapped
                        // sizes instead of stretching them to fill the width.
                        val weights = floatArrayOf(0f, 0f)
                        getConstraint(chainIds[0]).layout.horizontalWeight = weights[0]
                        getConstraint(chainIds[0]).layout.horizontalChainStyle = ConstraintSet.CHAIN_PACKED
                        connect(chainIds[0], ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                        connect(chainIds[1], ConstraintSet.LEFT, chainIds[0], ConstraintSet.RIGHT)
                        connect(chainIds[0], ConstraintSet.RIGHT, chainIds[1], ConstraintSet.LEFT)
                        getConstraint(chainIds[1]).layout.horizontalWeight = weights[1]
                        connect(chainIds[1], ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                        // The gap equals the spacingPx counted for this mode in updateForWidth.
                        getConstraint(badge.id).layout.leftMargin = spacingPx
                        applyTo(layout)
                    }
                }
            }
        }
    }

    /**
     * Builds a rounded GradientDrawable with an optional corner radius, and adds a stroke in the
     * foreground colors when the style is outlined. A copy of it is filled with the background
     * colors (default and disabled, no pressed color) and wrapped in a single-state
     * StateListDrawable and then a RippleDrawable. If the context is null, the background is set
     * to null.
     */
    private fun applyBackground() {
        val layout = (content.layout()) ?: return
        val background = getStyle().let {
            val context = layout.context
            context?.let { notNullContext ->
                val specs = it.specs
                val gradientDrawable = GradientDrawable().apply {
                    specs.cornerRadiusRes?.also { cornerRadiusRes ->
                        val cornerRadius = notNullContext.resources.getDimension(cornerRadiusRes)
                        this.cornerRadius = cornerRadius
                    }
                }
                val foregroundTintColorStateList = specs.foregroundColor.run {
                    KlarnaButtonDrawableUtil.createColorStateList(notNullContext, defaultColorRes, pressedColorRes, disabledColorRes)
                }
                val backgroundTintColorStateList = specs.backgroundColor.run {
                    KlarnaButtonDrawableUtil.createColorStateList(notNullContext, defaultColorRes, null, disabledColorRes)
                }
                if (specs.outlined) {
                    gradientDrawable.setStroke(
                        notNullContext.resources.getDimensionPixelSize(R.dimen.kn_payment_button_outline_width_default_klarna_inapp_sdk),
                        foregroundTintColorStateList
                    )
                }
                // newDrawable().mutate() yields a separate instance, so setting its color does not
                // change the state it shares with gradientDrawable.
                val defaultBackground = (gradientDrawable
                    .constantState
                    ?.newDrawable()
                    ?.mutate() as GradientDrawable)
                    .apply {
                        color = backgroundTintColorStateList
                    }
                val background = StateListDrawable().apply {
                    addState(intArrayOf(), defaultBackground)
                }
                val backgroundColorList = notNullContext.run {
                    // The ripple uses one fixed color, the pressed background color.
                    ColorStateList.valueOf(getColor(specs.backgroundColor.pressedColorRes))
                }
                RippleDrawable(backgroundColorList, background, null)
            }
        }
        layout.background = background
    }
}
