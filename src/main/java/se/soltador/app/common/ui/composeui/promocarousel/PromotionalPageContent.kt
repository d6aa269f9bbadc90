/*
 * Builds pager page-content lambdas that turn the pager's page index into one rendered page. One
 * shows a promotional header from resource IDs, and the other shows a remote image. Both index
 * their list directly with pageIndex, so the pager's page count must not exceed the list size, or
 * an IndexOutOfBoundsException is thrown. The list is captured when the lambda is built, so a
 * caller that swaps lists must build a new lambda.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import coil.compose.AsyncImage

import se.soltador.app.feature.search.shared.ui.galleryHeight
import se.soltador.app.prod.R
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.theme.BokaTheme

                                /**
                                 * Resolves the item's string resources inside the composable
                                 * lambda, so text follows the current locale and configuration on
                                 * recomposition. Horizontal padding comes from the theme's content
                                 * padding and vertical padding from its small step.
                                 */
                                fun PromotionalPageContent(
                                    items: List<PromotionalItem>,
                                ): @Composable PagerScope.(Int) -> Unit = { pageIndex ->
                                    val promoItem = items[pageIndex]
                                    PromotionalHeader(
                                        iconRes = promoItem.icon,
                                        title = stringResource(promoItem.title),
                                        caption = promoItem.body?.let {
                                            // body is optional: when it is null the caption is
                                            // null rather than an empty string, so the header can
                                            // leave that line out.
                                            stringResource(it)
                                        },
                                        highlight = promoItem.glowMessage?.let { stringResource(it) },
                                        modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = BokaTheme.spacing.contentPadding,
                                                vertical = BokaTheme.spacing.s,
                                            ),
                                    )
                                }

                                /**
                                 * Loads each image by URL with Coil's AsyncImage at full width and
                                 * the shared gallery height. FillBounds stretches the image to
                                 * that box, ignoring its aspect ratio. With a null
                                 * contentDescription, accessibility services treat the image as
                                 * decorative. The fallback painter is shown when the model is
                                 * null.
                                 */
                                fun HorizontalImageGalleryPageContent(
                                    images: List<MediaType.ImageMedia>,
                                ): @Composable PagerScope.(Int) -> Unit = { pageIndex ->
                                    AsyncImage(
                                        model = images[pageIndex].url,
                                        contentDescription = null,
                                        modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .height(galleryHeight),
                                        fallback = painterResource(R.drawable.placecard_fallback_image),
                                        contentScale = ContentScale.FillBounds,
                                    )
                                }
