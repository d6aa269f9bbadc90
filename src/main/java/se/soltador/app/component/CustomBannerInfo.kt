package se.soltador.app.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * Background colour of a [CustomBannerInfo].
 */
enum class BannerInfoBackgroundType(val color: Int) {
    DEFAULT(0xFF323232.toInt()),
    SUCCESS(0xFF1E7B3A.toInt()),
}

/**
 * A one-line message banner with an optional text button. It starts hidden; [show] makes it
 * visible until [hide], or for the given time.
 */
class CustomBannerInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val textView = AppCompatTextView(context)
    private val buttonView = AppCompatTextView(context)
    private val hideRunnable = Runnable { hide() }

    var backgroundType: BannerInfoBackgroundType = BannerInfoBackgroundType.DEFAULT
        set(value) {
            field = value
            setBackgroundColor(value.color)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        textView.setTextColor(Color.WHITE)
        buttonView.setTextColor(Color.WHITE)
        buttonView.setTypeface(buttonView.typeface, Typeface.BOLD)
        buttonView.visibility = GONE
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setBackgroundColor(backgroundType.color)
        visibility = GONE
    }

    fun setTitleText(text: String) {
        textView.text = text
    }

    /** The button shows once it has a text. */
    fun setButtonText(text: String) {
        buttonView.text = text
        buttonView.visibility = VISIBLE
    }

    fun setButtonClickListener(listener: (() -> Unit)?) {
        buttonView.setOnClickListener(listener?.let { onClick -> OnClickListener { onClick() } })
    }

    /** With a duration the banner hides itself after that many milliseconds. */
    fun show(durationMillis: Long? = null) {
        removeCallbacks(hideRunnable)
        visibility = VISIBLE
        if (durationMillis != null) {
            postDelayed(hideRunnable, durationMillis)
        }
    }

    fun hide(onHidden: (() -> Unit)? = null) {
        removeCallbacks(hideRunnable)
        visibility = GONE
        onHidden?.invoke()
    }
}
