/*
 * Hosts the photo gallery: a ViewPager2 fed by PhotoGalleryAdapter over the model's URLs, with a
 * toolbar that shows a page label and closes the gallery. State moves through the view model's
 * three events. Taps feed toolbarVisibleEvent, and the page callback feeds pageLabelEvent. Calls
 * must happen in order: onAttach creates viewModel and screenDestinations before onCreate observes
 * the events, and onCreateView stores viewBinding before onViewCreated uses it.
 */
package se.soltador.app.screen.place.photogallery

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import se.soltador.app.databinding.FragmentPhotoGalleryBinding
import se.soltador.app.extensions.appear
import se.soltador.app.extensions.declareViewModel
import se.soltador.app.extensions.disappear
import se.soltador.app.extensions.showSystemBars
import se.soltador.app.prod.R
import se.soltador.app.screen.common.fragment.BaseFragment
import se.soltador.app.screen.main.MainViewModel

/**
 * Key under which declareViewModel looks up the PhotoGalleryModel for this screen.
 */
private const val PHOTO_GALLERY_MODEL = "PHOTO_GALLERY_MODEL"
internal class PhotoGalleryFragment : BaseFragment<FragmentPhotoGalleryBinding>() {

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun c(position: Int) {
            // The label is one-based against the URL count. For example, position 0 of 5 photos
            // passes 1 and 5 to the photos_index_number string.
            viewModel.pageLabelEvent.value.k(
                viewModel.context.getString(R.string.photos_index_number, position + 1, viewModel.model.urls.size)
            )
        }
    }

    /**
     * Shows the system bars and the toolbar when isVisible is true, and hides both otherwise.
     */
    private fun setToolbarVisible(isVisible: Boolean) {
        if (isVisible) {
            showSystemBars()
            val toolbar = viewBinding.toolbarPhotoGallery
            toolbar.setImageClickListener {
                // Closing via the toolbar image also resets controlsVisible, so the next tap flips
                // it to true and shows the toolbar again.
                viewModel.controlsVisible = false
                viewModel.toolbarVisibleEvent.value.k(false)
            }
            toolbar.appear().start()
        } else {
            hideToolbarAndSystemBars()
        }
    }

    /**
     * Relies on screenDestinations, which onAttach sets.
     */
    override fun closeAction(): () -> Unit = { screenDestinations.popScreen() }

    lateinit var screenDestinations: PhotoGalleryScreenDestinations

    lateinit var viewModel: PhotoGalleryViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set here, not later, because onCreate subscribes to this view model's events right after
        // attach.
        viewModel = declareViewModel(
            viewModelContract = PhotoGalleryViewModel::class.java,
            modelKey = PHOTO_GALLERY_MODEL,
            modelContract = PhotoGalleryModel::class.java
        )

        screenDestinations = PhotoGalleryScreenDestinations(
            parentFragmentManager,
            parentModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadEvent.value.observe(this) {
            // The adapter is null until onViewCreated runs, and the safe call skips the refresh in
            // that case.
            viewBinding.viewPagerPhotoGallery.adapter?.notifyDataSetChanged()
        }
        viewModel.pageLabelEvent.value.observe(this) { viewBinding.toolbarPhotoGallery.pageLabel = it }
        // The fragment, not its view, is the lifecycle owner, so these observers stay across view
        // recreation. Their handlers reach viewBinding.
        viewModel.toolbarVisibleEvent.value.observe(this, ::setToolbarVisible)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater
            .inflate(R.layout.fragment_photo_gallery, null, false)
            .let(FragmentPhotoGalleryBinding::bind)
            .let {
                // Kept for the other callbacks, which all read viewBinding.
                viewBinding = it
                it.root
            }

    override fun onDestroyView() {
        val binding = viewBinding
        // Drops the click listener so the toolbar no longer refers to this fragment's view model
        // once the view is gone.
        binding.toolbarPhotoGallery.setImageClickListener(null)
        binding.viewPagerPhotoGallery.f(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks the parent view model for light system bar colouring while the gallery is shown.
        parentModel.systemBarsColorState.value = MainViewModel.SystemBarsColor.LIGHT
        // Starts with the toolbar and bars hidden, which matches controlsVisible defaulting to
        // false.
        hideToolbarAndSystemBars()
        viewBinding.viewPagerPhotoGallery.apply {
            adapter = PhotoGalleryAdapter(
                context = context,
                list = viewModel.model.urls,
                viewModel = viewModel
            )
            (getChildAt(0) as? RecyclerView)?.edgeEffectFactory =
                object : RecyclerView.EdgeEffectFactory() {
                    override fun a(view: RecyclerView): EdgeEffect =
                        EdgeEffect(view.context).apply { setColor(ContextCompat.c(view.context, R.color.white)) }
                }
            // Jump to the start page only on first creation, once the pager has been laid out
            if (savedInstanceState == null) {
                // Until the pager is laid out, the current item is set from a one-shot layout
                // listener. When layout is already done, it is set at once.
                if (!isLaidOut || isLayoutRequested) {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first, so later layout changes never move the pager back to
                            // startPosition.
                            removeOnLayoutChangeListener(this)
                            setCurrentItem(viewModel.model.startPosition, false)
                        }
                    })
                } else {
                    setCurrentItem(viewModel.model.startPosition, false)
                }
            }
            c(pageChangeCallback)
        }
        // Reapplies the latest stored toolbar state, if any. For example, after the view is
        // recreated, a gallery whose toolbar was shown gets it back.
        viewModel.toolbarVisibleEvent.value.value?.also(::setToolbarVisible)
    }

    private fun hideToolbarAndSystemBars() {
        // Does nothing for the bars when the fragment has no activity or window. The toolbar below
        // is still hidden.
        activity?.window?.let {
            WindowInsetsControllerCompat(it, it.decorView)
                .a(WindowInsetsCompat.Type.g())
        }

        viewBinding.toolbarPhotoGallery.let {
            it.setImageClickListener(null)
            it.disappear().start()
        }
    }
}
