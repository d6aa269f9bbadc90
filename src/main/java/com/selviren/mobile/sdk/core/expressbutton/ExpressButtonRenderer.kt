/*
 * Builds and styles the view for an express button on top of a shared button renderer. The
 * constructor stores theme, shape and label in the base fields a, b and c. It then creates a
 * single-line, centered text view and adds it to the button, which serves as a horizontal
 * container. The background drawable and color come from a style that is resolved again on each
 * read, and the label text is built lazily. f() runs the base rendering and reports success or
 * failure through the dependency container.
 */
package com.selviren.mobile.sdk.core.expressbutton

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.selviren.mobile.sdk.api.button.KlarnaButtonLabel
import com.selviren.mobile.sdk.api.button.KlarnaButtonShape
import com.selviren.mobile.sdk.api.button.KlarnaButtonTheme
import com.selviren.mobile.sdk.api.expressbutton.KlarnaExpressButton
import com.selviren.mobile.sdk.api.expressbutton.KlarnaExpressButtonError
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.extensions.a
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.expressbutton.di.ExpressButtonDependencyContainer
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonRenderer
import com.selviren.mobile.sdk.core.klarnabutton.KlarnaButtonUtil
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate
import se.soltador.app.prod.R

/**
 *  This class is responsible for rendering a [KlarnaExpressButton]
 */
internal class ExpressButtonRenderer(
    button: KlarnaExpressButton,
    buttonTheme: KlarnaButtonTheme,
    buttonShape: KlarnaButtonShape,
    buttonLabel: KlarnaButtonLabel,
    dependencyContainer: ExpressButtonDependencyContainer,
) : KlarnaButtonRenderer() {

    /**
     * Both the container and the button are held weakly, so the renderer does not keep them alive;
     * either may later read as null, hence the null-safe calls throughout.
     */
    private val dependencyContainer: ExpressButtonDependencyContainer? by WeakReferenceDelegate(dependencyContainer)
    private val buttonView: LinearLayout? by WeakReferenceDelegate(button)
    /**
     * The style is resolved on every read from the current context, theme a and shape b, so
     * changing a or b later changes the next drawable or color.
     */
    private val style: ExpressButtonStyle
        get() = ExpressButtonStyle.resolve(buttonView?.context, a, b)
    override fun a(): Drawable? {
        val buttonStyle = style
        // Returns null once the button view is gone; otherwise loads the drawable whose resource
        // id is the style's b.
        return AppCompatResources.getDrawable(buttonView?.context ?: return null, buttonStyle.b)
    }
    override fun b(): LinearLayout? = buttonView
    override fun d(): Int? {
        val buttonStyle = style
        // Yields null if the view is gone; otherwise returns the color for the style's resource id
        // a.
        return buttonView?.context?.resources?.getColor(buttonStyle.a)
    }
    val textView: AppCompatTextView
    override fun e(): AppCompatTextView = textView
    /**
     * For KLARNA_PRODUCT the result is the Klarna label, one space, then the express checkout
     * label, each built by KlarnaButtonUtil.a with its own font.
     */
    override fun c(): SpannableString = when (c) {
        KlarnaButtonLabel.KLARNA -> klarnaLabelText.value
        KlarnaButtonLabel.KLARNA_PRODUCT -> SpannableString(
            SpannableStringBuilder()
                .append(klarnaLabelText.value)
                .append(" ")
                .append(expressCheckoutLabelText.value)
        )
    }
    /**
     * Lazy, so the string and the headline font load only when c() first needs them.
     */
    private val klarnaLabelText = lazy {
        val klarnaLabelString = button.context.getString(R.string.klarna_logo_klarna_inapp_sdk)
        val font = style.let { buttonView?.context?.let { context -> ResourcesCompat.getFont(context, R.font.headline_klarna_inapp_sdk) } }
        KlarnaButtonUtil.a(klarnaLabelString, font)
    }
    private val expressCheckoutLabelText = lazy {
        val expressCheckoutLabelString = button.resources.getString(R.string.express_checkout_klarna_inapp_sdk)
        val font = style.let { buttonView?.context?.let { context -> ResourcesCompat.getFont(context, R.font.text_klarna_inapp_sdk) } }
        KlarnaButtonUtil.a(expressCheckoutLabelString, font)
    }

    init {
        // These are set before anything reads style, which depends on a and b.
        this.a = buttonTheme
        this.b = buttonShape
        this.c = buttonLabel
        // Init embeddable button view
        this.textView = AppCompatTextView(button.context).apply {
            id = R.id.keb_text_klarna_inapp_sdk
            maxLines = 1
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            // Text starts at 16sp; the auto-size setting below shrinks it to as little as 12sp, in
            // 1sp steps, so the single line fits.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setFreezesText(true)
            isClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setAutoSizeTextTypeUniformWithConfiguration(12, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            } else {
                setAutoSizeTextTypeUniformWithConfiguration(12, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            }
        }
        // Init container
        buttonView?.apply {
            // Takes the view's outline from its background drawable, so the outline matches the
            // button shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            minimumHeight = resources.getDimensionPixelSize(R.dimen.keb_min_height_klarna_inapp_sdk)
            minimumWidth = resources.getDimensionPixelSize(R.dimen.keb_min_width_klarna_inapp_sdk)
            resources.getDimensionPixelSize(R.dimen.keb_padding_klarna_inapp_sdk).let { padding ->
                setPadding(padding, padding, padding, padding)
            }
            if (indexOfChild(textView) == -1) {
                addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    // region EVENT TRACKING

    override fun f() {
        // Any Throwable is caught, so a render failure is reported instead of being thrown to the
        // caller.
        @Suppress("TooGenericExceptionCaught")
        try {
            super.f()
            // Success is logged only after super.f() returns without throwing.
            dependencyContainer?.j()?.a(a(Analytics.Event.KEB_RENDER_SUCCESS))
        } catch (e: Throwable) {
            val error = KlarnaExpressButtonError(
                "KlarnaExpressButtonErrorRender",
                "Failed to render Klarna Express Button.",
                true,
                dependencyContainer?.g()?.i()
            )
            // The error goes to g().u together with d(); the analytics event then joins the error
            // message with the caught exception's message.
            dependencyContainer?.g()?.u(error, dependencyContainer?.d())
            dependencyContainer?.j()?.a(AnalyticsEvent.a("kebErrorRender", "${error.message} Error: ${e.message}"))
        }
    }

    // endregion
}
