/*
 * Shows one media item in a form, either an image loaded by Glide into an ImageView or a video
 * whose address is wrapped in an HTML iframe and loaded into a WebView with JavaScript enabled.
 * setAttributes passes the layout properties to setMultimediaValue, which picks a path by the
 * media type string, shows the matching view and then, in a callback posted to that view, scales
 * its size by a percentage and sets its horizontal bias. The constructor runs the visibility check
 * through the view model, and its callback writes isComponentVisible. getData and resetView do
 * nothing, so this element adds no value to the form data.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.databinding.MultimediaComponentBinding
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.dialog.viewmodel.MainFormDialogViewModel
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

/**
 * View element showing an image or an embedded video.
 * Use this class to set and get specific data from the element.
 */
@SuppressLint("ViewConstructor")
internal class MultimediaComponent : ViewComponent {

    private val viewModel: MainFormDialogViewModel
    /**
     * Inflated with attachToParent set to true, so the layout is added to the viewGroup given to
     * the constructor.
     */
    val binding: MultimediaComponentBinding
    private val isHiddenOnInit: Boolean
    override val layoutID: String
    override val type: String

    /**
     * Starts as false and is overwritten by the check at the end of the constructor.
     */
    override var isComponentVisible = false
    override var isComponentAttachedToPage: Boolean = false
    override var canComponentShowErrors: Boolean = false

    constructor(
        context: Context,
        viewGroup: ViewGroup,
        layoutID: String,
        viewModel: MainFormDialogViewModel,
        isHiddenOnInit: Boolean,
        type: String
    ) : super(context) {
        this.type = type
        this.binding = MultimediaComponentBinding.inflate(LayoutInflater.from(context), viewGroup, true)
        this.layoutID = layoutID
        this.isHiddenOnInit = isHiddenOnInit
        this.viewModel = viewModel
        // Runs last because checkComponentVisibility reads binding.root, viewModel, layoutID and
        // isHiddenOnInit, which must all be assigned before this line.
        this.isComponentVisible = checkComponentVisibility()
    }

    /**
     * This method is used to set all attributes of element.
     * @param [layoutProperties] object of [LayoutProperties]
     */
    fun setAttributes(layoutProperties: LayoutProperties) {
        // A null mediatype becomes an empty string. No map entry matches it, so no media view is
        // shown.
        setMultimediaValue(
            layoutProperties.mediatype.orEmpty(),
            layoutProperties.media_width,
            layoutProperties.mediaCssAlign,
            layoutProperties.location
        )
    }

    /**
     * Sets title for view [ViewComponent.layoutID] based on [title], marked with an asterisk when required
     */
    fun setTitle(title: String, isRequired: Boolean?) {
        // An empty title hides tvTitle whether or not the field is required. A required title gets
        // " *" appended, so "Photo" becomes "Photo *".
        if (isRequired == true) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker("$title *")
            } else {
                binding.tvTitle.gone()
            }
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else {
                binding.tvTitle.gone()
            }
        }
    }

    /**
     * Sets value for view [ViewComponent.layoutID] based on specific [mediaType] (MultiMediaEvent)
     * [location] is the location of the media
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setMultimediaValue(mediaType: String, mediaWidth: String?, mediaAlign: String?, location: String?) {
        // The lookup is an exact, case-sensitive match on the map keys. Any other string falls
        // through to the else branch and nothing is shown.
        when (MultiMediaEvent.map[mediaType]) {
            MultiMediaEvent.Image -> {
                binding.ivImageViewer.visible()
                Glide.with(context).load(location).into(binding.ivImageViewer)
                // The size is read inside post so it runs after the view has been laid out. Before
                // layout, the view's width and height read as zero.
                binding.ivImageViewer.post {
                    // A null result, from a missing or non-integer width, leaves the layout params
                    // as they are. Alignment is still applied afterwards.
                    setMultiMediaHeightPercentage(mediaWidth, mediaType)?.let {
                        binding.ivImageViewer.layoutParams =
                            binding.ivImageViewer.layoutParams.also { params ->
                                params.width = it.width
                                params.height = it.height
                            }
                    }
                    setMultiMediaAlignment(mediaAlign, mediaType)
                }
            }
            MultiMediaEvent.VimeoVideo -> {
                // A null or empty location leaves the WebView untouched. The image branch has no
                // such check and passes location straight to Glide.
                if (location != null && location.isNotEmpty()) {
                    binding.wvWebViewVideoPlayer.visible()
                    val webSettings: WebSettings = binding.wvWebViewVideoPlayer.settings
                    webSettings.javaScriptEnabled = true
                    // The location is used only as the iframe src inside the generated HTML. The
                    // WebView is never navigated to it directly.
                    binding.wvWebViewVideoPlayer.loadData(concatUrlWithHtml(location), "text/html", "UTF-8")
                    binding.wvWebViewVideoPlayer.post {
                        setMultiMediaHeightPercentage(mediaWidth, mediaType)?.let {
                            binding.wvWebViewVideoPlayer.layoutParams =
                                binding.wvWebViewVideoPlayer.layoutParams.also { params ->
                                    params.width = it.width
                                    params.height = it.height
                                }
                        }
                        setMultiMediaAlignment(mediaAlign, mediaType)
                    }
                }
            }
            // Same steps as the Vimeo branch, on the same WebView. Only the map key that selects
            // it differs.
            MultiMediaEvent.YouTubeVideo -> {
                if (location != null && location.isNotEmpty()) {
                    binding.wvWebViewVideoPlayer.visible()
                    val webSettings: WebSettings = binding.wvWebViewVideoPlayer.settings
                    webSettings.javaScriptEnabled = true
                    binding.wvWebViewVideoPlayer.loadData(
                        concatUrlWithHtml(location),
                        "text/html",
                        "UTF-8"
                    )
                    binding.wvWebViewVideoPlayer.post {
                        setMultiMediaHeightPercentage(mediaWidth, mediaType)?.let {
                            binding.wvWebViewVideoPlayer.layoutParams =
                                binding.wvWebViewVideoPlayer.layoutParams.also { params ->
                                    params.width = it.width
                                    params.height = it.height
                                }
                        }
                        setMultiMediaAlignment(mediaAlign, mediaType)
                    }
                }
            }
            else -> Unit
        }
    }

    private fun setMultiMediaHeightPercentage(mediaWidth: String?, mediaType: String): WidthAndHeight? {
        // The "%" is stripped before parsing, so "80%" gives 80. "80.5%" or "auto" parse to null
        // and the whole method returns null. The same number is passed to percentOf for both width
        // and height.
        return mediaWidth?.replace("%", "")?.toIntOrNull()?.let { mediaWidth ->
            return when (MultiMediaEvent.map[mediaType]) {
                MultiMediaEvent.Image -> WidthAndHeight(
                    percentOf(mediaWidth, binding.ivImageViewer.width),
                    percentOf(mediaWidth, binding.ivImageViewer.height)
                )
                MultiMediaEvent.VimeoVideo -> WidthAndHeight(
                    percentOf(mediaWidth, binding.wvWebViewVideoPlayer.width),
                    percentOf(mediaWidth, binding.wvWebViewVideoPlayer.height)
                )
                MultiMediaEvent.YouTubeVideo -> WidthAndHeight(
                    percentOf(mediaWidth, binding.wvWebViewVideoPlayer.width),
                    percentOf(mediaWidth, binding.wvWebViewVideoPlayer.height)
                )
                // Reached when mediaType has no map entry. The nested return exits the method
                // directly with null.
                null -> null
            }
        }
    }

    /**
     * A multimedia element provides no data.
     */
    override fun getData(data: (ViewComponentModel) -> Unit) = Unit

    /**
     * A multimedia element has nothing to reset.
     */
    override fun resetView() = Unit

    /**
     * This method is used to check element visibility status and change its logic state.
     */
    override fun checkComponentVisibility(): Boolean {
        // The callback writes isComponentVisible and the next line reads it. The returned value
        // reflects the callback only if the callback has already run by then.
        checkViewComponentVisibility(viewModel, layoutID, binding.root, isHiddenOnInit) {
            isComponentVisible = it
        }
        return isComponentVisible
    }

    /**
     * Maps the lowercase mediatype strings to the three media paths. Keys must match exactly, so
     * "YouTube" or "IMAGE" select nothing.
     */
    sealed class MultiMediaEvent {
        companion object {
            val map = hashMapOf(
                "youtube" to YouTubeVideo,
                "vimeo" to VimeoVideo,
                "image" to Image
            )
        }
        object YouTubeVideo : MultiMediaEvent()
        object VimeoVideo : MultiMediaEvent()
        object Image : MultiMediaEvent()
    }

    sealed class MediaAlignmentEvent {
        companion object {
            /**
             * Lowercase alignment keys. Any other value, including a different case, has no entry
             * and leaves the bias unchanged.
             */
            val map = hashMapOf("right" to Right, "left" to Left, "center" to Center)
        }

        object Right : MediaAlignmentEvent()
        object Left : MediaAlignmentEvent()
        object Center : MediaAlignmentEvent()
    }

    /**
     * A null alignment returns early. An unknown alignment or media type reaches a null branch and
     * changes nothing.
     */
    private fun setMultiMediaAlignment(mediaAlign: String?, mediaType: String) {
        val align = mediaAlign ?: return

        when (MultiMediaEvent.map[mediaType]) {
            MultiMediaEvent.Image ->
                when (MediaAlignmentEvent.map[align]) {
                    MediaAlignmentEvent.Center ->
                        binding.ivImageViewer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // A bias of 0.5 places the view midway between its start and end
                            // constraints. 0 pins it to the left and 1 to the right.
                            horizontalBias = .5f
                        }
                    MediaAlignmentEvent.Left ->
                        binding.ivImageViewer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = 0f
                        }
                    MediaAlignmentEvent.Right ->
                        binding.ivImageViewer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = 1f
                        }
                    null -> Unit
                }
            // The Vimeo and YouTube branches set the bias on the same WebView with the same
            // values.
            MultiMediaEvent.VimeoVideo ->
                when (MediaAlignmentEvent.map[align]) {
                    MediaAlignmentEvent.Center ->
                        binding.wvWebViewVideoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = .5f
                        }
                    MediaAlignmentEvent.Left ->
                        binding.wvWebViewVideoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = 0f
                        }
                    MediaAlignmentEvent.Right ->
                        binding.wvWebViewVideoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = 1f
                        }
                    null -> Unit
                }
            MultiMediaEvent.YouTubeVideo ->
                when (MediaAlignmentEvent.map[align]) {
                    MediaAlignmentEvent.Center ->
                        binding.wvWebViewVideoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = .5f
                        }
                    MediaAlignmentEvent.Left ->
                        binding.wvWebViewVideoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = 0f
                        }
                    MediaAlignmentEvent.Right ->
                        binding.wvWebViewVideoPlayer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            horizontalBias = 1f
                        }
                    null -> Unit
                }
            null -> Unit
        }
    }

    /**
     * Wraps the url in a container whose bottom padding of 56.25% (9/16) of its width gives a 16:9
     * box, plus a fixed 35px top padding. For a width of 320px, the height is 180px + 35px =
     * 215px. The iframe is absolutely positioned to fill the whole box.
     */
    private fun concatUrlWithHtml(url: String): String {
        return """<style>
.video-container {
position: relative;
padding-bottom: 56.25%;
padding-top: 35px;
height: 0;
overflow: hidden;
}
.video-container iframe {
position: absolute;
top:0;
left: 0;
width: 100%;
height: 100%;
}

</style>
<div class="video-container">
    <iframe src="$url" allowfullscreen="" frameborder="0">
    </iframe>
</div>"""
    }

    /**
     * Pixel sizes computed by setMultiMediaHeightPercentage, copied into the view's layout params
     * by setMultimediaValue.
     */
    data class WidthAndHeight(val width: Int, val height: Int)
}
