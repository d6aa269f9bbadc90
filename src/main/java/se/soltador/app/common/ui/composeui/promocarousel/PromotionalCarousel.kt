/*
 * Builds a full-screen promotional carousel, plus a header with an optional gradient highlight and
 * a row of page indicator dots. The pager's current page picks the cross-faded background, the
 * overlay, the indicator state and whether the action button shows. A launched effect passes page
 * changes to onPageChanged through CarouselPageCollector. The pages are drawn above the
 * background, and a column on top holds the tag, the optional title and, at its bottom, the
 * indicators or the action button.
 */
package se.soltador.app.common.ui.composeui.promocarousel

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.theme.BokaTheme

/**
 * Pager of [PromotionalItem] pages over a cross-faded background image, with page indicators.
 * When an [PromotionalItemAction] is given, its button replaces the indicators on the last page.
 */
@Composable
fun PromotionalCarousel(
  headerTitle: String?,
  onPageChanged: (page: Int) -> Unit,
  items: List<PromotionalItem>,
  backgroundImageOverlay: @Composable ( (page: Int) -> Unit),
  modifier: Modifier = Modifier,
  state: PagerState = rememberPagerState(pageCount = { items.size }),
  action: PromotionalItemAction? = null,
) {
  // Keyed on state, so a new PagerState restarts collection; snapshotFlow emits the current page
  // at start and again each time it changes to a different value.
  LaunchedEffect(state) {
    snapshotFlow { state.currentPage }
      .collect(CarouselPageCollector(onPageChanged))
  }
  Box(modifier.fillMaxSize()) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      // The background follows the current page, so items needs an entry at every page index; a
      // changed image resource cross-fades, and a null image draws nothing.
      Crossfade(targetState = (items[state.currentPage].backgroundImage), label = "Background image cross-fade") { backgroundImage ->
        if (backgroundImage != null) {
          Image(
            painterResource(backgroundImage),
            null,
            modifier = Modifier.fillMaxSize(),
          )
        }
      }
      // Drawn after the image in the same Box, so the overlay sits over the background but under
      // the pager and the column.
      backgroundImageOverlay(state.currentPage)
    }

    Box(modifier = Modifier.fillMaxSize()) {
      HorizontalPager(
        state = state,
        modifier = Modifier
          .fillMaxSize(),
        verticalAlignment = Alignment.Top,
      ) { page ->
        PromotionalPageContent(items)(this, page)
      }

      // The weighted spacer takes all free height, so the tag and title stay at the top and the
      // indicator area sits at the bottom.
      Column(
        modifier = Modifier
          .fillMaxSize()
          .animateContentSize()
          .statusBarsPadding()
          .padding(BokaTheme.spacing.xl),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
      ) {
        Tag(
          text = stringResource(id = R.string.new_long_label),
          backgroundColor = BokaTheme.colors.background.accent5,
          contentColor = BokaTheme.colors.foreground.alwaysDark,
          textStyle = BokaTheme.typography.text.s,
          iconRes = null,
          modifier = Modifier.padding(horizontal = BokaTheme.spacing.xl3),
        )
        if (headerTitle != null) {
          Text(
            text = headerTitle,
            color = BokaTheme.colors.background.alwaysLight,
            style = BokaTheme.typography.text.xlBold,
            textAlign = TextAlign.Start,
            modifier = Modifier
              .padding(horizontal = BokaTheme.spacing.xl3)
              .padding(top = BokaTheme.spacing.m),
          )
        }
        Spacer(Modifier.weight(weight = 1f, fill = true))
        // Height of the indicator area, used to slide the action button in from below
        var actionAreaHeight by remember { mutableFloatStateOf(0f) }
        // True only when an action exists; for example, with pageCount 3 it becomes true once
        // currentPage reaches 2.
        val isLastPage = action != null && state.currentPage == state.pageCount - 1
        // The indicators fade out on the last page and fade back in elsewhere; the button uses 1
        // minus this value, so the two cross-fade.
        val indicatorsAlpha by animateFloatAsState(
          targetValue = when (isLastPage) {
            true -> 0f
            false -> 1f
          },
        )
        // Away from the last page, the button is pushed down by the measured area height; on the
        // last page it slides back to zero. Before the area is first placed, the height is 0.
        val actionButtonOffset by animateFloatAsState(
          targetValue = when (isLastPage) {
            true -> 0f
            false -> actionAreaHeight
          },
        )
        // onPlaced comes after navigationBarsPadding and before the xl padding, so the recorded
        // height includes the xl padding on both sides but not the navigation bar inset.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .onPlaced { coordinates ->
              actionAreaHeight = coordinates.size.height.toFloat()
            }
            .padding(BokaTheme.spacing.xl),
        ) {
          // The indicators and the button overlap in this Box; only their layer alpha and offset
          // decide which one is seen.
          PageIndicators(
            pageCount = state.pageCount,
            selectedPage = state.currentPage,
            modifier = Modifier
              .graphicsLayer {
                alpha = indicatorsAlpha
              },
          )
          if (action != null) {
            SecondaryButton(
              text = stringResource(R.string.smt_promo_button),
              size = ButtonSize.LARGE,
              onClick = action.action,
              modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                  alpha = 1f - indicatorsAlpha
                  translationY = actionButtonOffset
                },
            )
          }
        }
      }
    }
  }
}

/**
 * Shows a light-tinted icon capped at ImageSize, a title and an optional caption; where highlight
 * appears in the title, ignoring case, that part is painted with a horizontal gradient.
 */
@Composable
fun PromotionalHeader(
  @DrawableRes iconRes: Int,
  title: String,
  modifier: Modifier = Modifier,
  caption: String? = null,
  highlight: String? = null,
) {
  // Case-insensitive position of highlight in title, or -1 when it is absent; for example, title
  // "Get Boa now" with highlight "boa" gives 4.
  val highlightEvaluation = if (highlight != null) {
    title.indexOf(highlight, 0, true)
  } else {
    0
  }
  val highlightedTitle = if (highlight != null) {
    if (highlightEvaluation == -1) {
      AnnotatedString(title)
    } else {
      val textMeasurer = rememberTextMeasurer()
      // The highlight's width, measured in the title's h4 style, becomes the gradient's end x, so
      // the three colour stops are spread over that many pixels.
      val measurement = textMeasurer.measure(highlight, BokaTheme.typography.heading.h4)
      val textSize = measurement.size.width.toFloat()
      val boaForeground = Brush.horizontalGradient(
        0.0f to Color(0xFFFFD700),
        0.7f to Color(0xFFFFC107),
        1f to Color(0xFFB8860B),
        endX = textSize,
      )
      val highlightStyle = SpanStyle(
        brush = boaForeground,
        fontSize = TextUnit.Unspecified,
      )
      buildAnnotatedString {
        // A match at index 0 has no prefix, so the styled part comes first and only the rest is
        // appended plain.
        if (highlightEvaluation == 0) {
          withStyle(highlightStyle) {
            append(title.substring(0, highlight.length))
          }
          if (title.length - highlight.length > 0) {
            append(title.substring(highlight.length))
          }
        } else {
          // Characters are taken from title rather than highlight, so the title's own casing is
          // kept; in the example this appends "Get ", styles "Boa" and then appends " now".
          append(title.substring(0, highlightEvaluation))
          withStyle(highlightStyle) {
            append(title.substring(highlightEvaluation, highlight.length + highlightEvaluation))
          }
          // Trailing text is appended only when some remains after the match.
          if (title.length - (highlight.length + highlightEvaluation) > 0) {
            append(title.substring(highlight.length + highlightEvaluation))
          }
        }
      }
    }
  } else {
    AnnotatedString(title)
  }
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l, Alignment.Top),
    horizontalAlignment = Alignment.Start,
  ) {
    Image(
      painterResource(iconRes),
      null,
      modifier = Modifier
        .sizeIn(maxWidth = ImageSize, maxHeight = ImageSize)
        .aspectRatio(1f),
      colorFilter = ColorFilter.tint(BokaTheme.colors.background.alwaysLight),
    )
    Text(
      text = highlightedTitle,
      color = BokaTheme.colors.background.alwaysLight,
      textAlign = TextAlign.Start,
      style = BokaTheme.typography.heading.h4,
    )
    if (caption != null) {
      Text(
        text = caption,
        color = BokaTheme.colors.background.alwaysLight,
        textAlign = TextAlign.Start,
        style = BokaTheme.typography.text.l,
      )
    }
  }
}

/**
 * Draws one dot for each page from 0 to pageCount - 1 and marks the dot whose index equals
 * selectedPage; a pageCount of 0 gives an empty row.
 */
@Composable
internal fun PageIndicators(
  pageCount: Int,
  selectedPage: Int,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s, Alignment.Start),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    for (page in 0 until pageCount) {
      IndicatorDot(selected = selectedPage == page)
    }
  }
}

@Composable
internal fun IndicatorDot(
  selected: Boolean,
  modifier: Modifier = Modifier,
) {
  // The clip is applied before the sized rectangular background, so the dot comes out round; the
  // selected dot is fully opaque and the others use 0.4 alpha.
  Box(
    modifier = modifier
      .clip(CircleShape)
      .size(IndicatorSize)
      .background(
        color = BokaTheme.colors.background.alwaysLight.copy(alpha = if (selected) 1f else 0.4f),
        shape = RectangleShape,
      ),
  )
}

/**
 * Diameter of each indicator dot.
 */
private val IndicatorSize = 9.dp

/**
 * Upper bound for the header icon's width and height.
 */
private val ImageSize = 64.dp
