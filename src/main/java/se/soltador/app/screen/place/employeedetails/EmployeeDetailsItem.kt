/*
 * Renders one section of an employee details list, picked by the sealed Content variant: an
 * Instagram card, a certificate list or a ratings section, each followed by a spacer. Each variant
 * carries the callback or view model that taps in its section go to, while the shown data is read
 * from the shared EmployeeUiState. The Instagram and Ratings branches use !! on
 * instagramAccountName and ratingInfo, so they throw unless the caller has checked those fields
 * are non-null.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.Certificate
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.ui.InstagramCard
import se.soltador.app.screen.place.details.ui.InstagramImageModel
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.theme.BokaTheme

class EmployeeDetailsItem(
    private val uiState: EmployeeUiState,
    private val content: Content,
) {
    @Composable
    fun Show() {
        when (content) {
            is Content.Instagram -> {
                // EmployeeDetailsLazyContent only emits this when the account name is non-null and
                // there is at least one media item.
                // The card shows an image a media item (a video by its thumbnail); a tap reports
                // the media item at the tapped image's place.
                val items = uiState.instagramItems
                // Maps the media items in order, one model per item, so a position in images is
                // the same position in items.
                val images = items.map {
                    InstagramImageModel(
                        when (it) {
                            is MediaType.ImageMedia -> it.url
                            is MediaType.VideoMedia -> it.thumbnailUrl ?: it.url
                        }
                    )
                }
                // The click handler maps back by position: indexOf finds the tapped model in
                // images, and that index picks the MediaType from items. This works only because
                // both lists share order and length.
                InstagramCard(
                    accountName = uiState.instagramAccountName!!,
                    images = images,
                    onInstagramImageClick = { content.onMediaClick(items[images.indexOf(it)]) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = BokaTheme.spacing.horizontalPadding),
                )
                // Separates this card from the section below it.
                Spacer(modifier = Modifier.height(BokaTheme.spacing.sectionSpacing))
            }

            is Content.Certificates -> Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemSpacing),
            ) {
                Text(
                    text = stringResource(R.string.certificates),
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.horizontalPadding),
                    color = BokaTheme.colors.text.sectionTitle,
                    style = BokaTheme.typography.title.sectionTitle,
                )
                // With three certificates, dividers are drawn before index 1 and index 2, giving
                // two dividers and none above the title row.
                uiState.certificates.forEachIndexed { index, certificate ->
                    // Divider between certificates, not above the first one
                    if (index > 0) {
                        BDHorizontalDivider(
                            Modifier.padding(horizontal = BokaTheme.spacing.horizontalPadding)
                        )
                    }
                    // A tap on a row reports its certificate. The row title is drawn by
                    // EmployeeDetailsSection, which falls back to a generic string when the title
                    // is blank.
                    BDListItem(
                        minHeight = 48.dp,
                        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.horizontalPadding),
                        trailingSpacing = 0.dp,
                        onClick = { content.onCertificateClick(certificate) },
                        trailingContent = { CertificateTrailingIcon() },
                        content = {
                            EmployeeDetailsSection(EmployeeDetailsSection.Content.Certificate(certificate)).Show()
                        },
                    )
                }
                Spacer(modifier = Modifier.height(BokaTheme.spacing.listEndSpacing))
            }

            is Content.Ratings -> {
                // The !! holds because EmployeeDetailsLazyContent adds this item only when
                // ratingInfo is non-null. Picking a rating goes straight to the view model.
                RatingsSection(
                    info = uiState.ratingInfo!!,
                    selectedRating = uiState.selectedRating,
                    onRatingSelected = { content.viewModel.changeSelectedRating(it) }
                )
                Spacer(modifier = Modifier.height(BokaTheme.spacing.sectionSpacing))
            }
        }
    }

    /**
     * One subclass per section. The when in Show covers every subclass, so a new subclass needs a
     * new branch there.
     */
    sealed class Content {
        class Certificates(val onCertificateClick: (Certificate) -> Unit) : Content()
        class Instagram(val onMediaClick: (MediaType) -> Unit) : Content()
        class Ratings(val viewModel: EmployeeViewModel) : Content()
    }
}
