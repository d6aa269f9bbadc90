/*
 * Fills list-row views from model data: one routine binds an employee's avatar, name, rating and
 * job title, and the other binds an association row's image, title and tap handler. Each view gets
 * a definite state in both branches of every check, so a recycled row never keeps the previous
 * item's avatar, rating, title or click handler.
 */
package se.soltador.app.utils

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import coil.Coil
import coil.dispose
import coil.load
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage
import se.soltador.app.component.CustomRatingAverageLayout
import se.soltador.app.databinding.ItemListPlaceDetailsAssociationBinding
import se.soltador.design.icons.Icons

object AdapterUtils {

    fun bindEmployee(
        employee: AboutEmployee,
        ratingAverage: RatingAverage?,
        avatarView: AppCompatImageView,
        nameView: AppCompatTextView,
        ratingLayout: CustomRatingAverageLayout,
        jobTitleView: AppCompatTextView
    ) {
        val avatarURL = employee.avatarURL
        if (avatarURL != null) {
            avatarView.clipToOutline = true
            avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
            // The request targets the view itself, so the loader writes the image into it when it
            // arrives, fading it in over 100 ms.
            val avatarImageRequest = ImageRequest.Builder(avatarView.context)
                .data(avatarURL)
                .target(avatarView)
                .transitionFactory(CrossfadeTransition.Factory(durationMillis = 100))
                .build()
            Coil.imageLoader(avatarView.context).enqueue(avatarImageRequest)
        } else {
            // Without a URL, dispose() cancels any load still attached to this view, so a late
            // result can't replace the placeholder icon; clipping and scaling are reset to suit
            // the icon.
            avatarView.apply {
                dispose()
                clipToOutline = false
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageResource(Icons.User.avatar)
            }
        }
        nameView.apply {
            text = employee.name
        }
        // The layout shows only when the rating exists, may be displayed and has a positive score;
        // a displayable rating with score 0 is still hidden.
        if (ratingAverage != null && ratingAverage.canBeDisplayed) {
            ratingLayout.apply {
                val score = ratingAverage.score
                visibility = if (score > 0) {
                    setScore(score)
                    setCount(ratingAverage.ratingCount)
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            ratingLayout.visibility = View.GONE
        }
        // A null, empty or whitespace-only title hides the view instead of leaving blank space.
        if (employee.jobTitle.isNullOrBlank()) {
            jobTitleView.visibility = View.GONE
        } else {
            jobTitleView.apply {
                text = employee.jobTitle
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The row has no link view of its own: the title goes in its description text, and a tap on
     * the row stands for the continue link where there is one.
     */
    fun bindAssociation(
        binding: ItemListPlaceDetailsAssociationBinding,
        imageUrl: String,
        title: String?,
        continueTextURL: String?,
        onContinueClickListener: () -> Unit
    ) {
        binding.imageItemAssociation.load(imageUrl)
        binding.textItemAssociationDescription.text = title
        // Passing null clears a handler left from an earlier bind, so a row without a continue
        // link runs nothing on tap.
        binding.viewItemAssociationBackground.setOnClickListener(
            if (continueTextURL != null) View.OnClickListener { onContinueClickListener() } else null
        )
    }
}
