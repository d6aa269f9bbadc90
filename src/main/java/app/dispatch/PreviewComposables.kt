/*
 * Holds a fixed set of ready-made composable lambdas that fill the content slots of layout and
 * design components with sample bodies: badges, cards, pickers, sheets, dialogs, skeletons,
 * banners, tags, carousel pieces and search states. Each property is built once when the object is
 * first used and keeps no state of its own, so lambdas can be passed in any order and reused
 * across calls. The receiver type of each lambda (column, row, flow row, box or lazy item scope)
 * decides which slot it fits and which scope modifiers it may use, such as weight or align. The
 * file-level suppression lets it refer to members that are otherwise not visible from this module,
 * and the opt-in is needed for the flow row scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalLayoutApi::class)

package app.dispatch

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.feature.search.shared.SearchSkeleton
import se.soltador.app.feature.search.shared.SearchSkeletonCardHeight
import se.soltador.app.feature.search.shared.SearchSkeletonSubtitleWidth
import se.soltador.app.feature.search.shared.SearchSkeletonTextHeight
import se.soltador.app.feature.search.shared.SearchSkeletonTitleWidth
import se.soltador.app.feature.search.shared.ui.DealsErrorState
import se.soltador.app.feature.search.shared.ui.EmptyStateTip
import se.soltador.app.manager.amplitude.BannerCTA
import se.soltador.app.manager.amplitude.BannerCountdownData
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.components.LineSkeletonHeight
import se.soltador.app.screen.booking.checkout.components.TitleSkeletonHeight
import se.soltador.design.components.Badge
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.components.buttons.TertiaryButton
import se.soltador.design.components.skeleton.BokaSkeleton
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.ShimmerHighlight
import se.soltador.design.theme.BokaTheme

internal object PreviewComposables {

  /**
   * Renders one badge with a null count first, then one per count; the range excludes its upper
   * bound, so counts run 0 through 10, giving twelve badges in all.
   */
  val badges: @Composable FlowRowScope.() -> Unit = {
    Badge(null)
    for (count in 0 until 11) {
      Badge(count)
    }
  }

  /**
   * Draws a full-width 194 dp block above the title and body; the clip comes before the
   * background, so the fill takes the small rounded shape, and moving the background ahead of the
   * clip would paint square corners.
   */
  val firstCardContent: @Composable ColumnScope.() -> Unit = {
    Spacer(
      Modifier
        .fillMaxWidth()
        .clip(BokaTheme.shapes.small)
        .height(194.dp)
        .background(BokaTheme.colors.content.primary),
    )
    Text("Title of the first card", style = BokaTheme.typography.title.medium)
    Text("Some body text that visualises how that would look", style = BokaTheme.typography.body.medium)
  }

  /**
   * Holds only title and body text, with no image block, so a preview can show cards of unequal
   * height side by side.
   */
  val secondCardContent: @Composable ColumnScope.() -> Unit = {
    Text("Title of the second card", style = BokaTheme.typography.title.medium)
    Text("Some body text that visualises how that would look too", style = BokaTheme.typography.body.medium)
  }

  /**
   * Shows only the pair's first element; the second is star-projected, so pairs with any value
   * type are accepted and that value is ignored.
   */
  val pickerOption: @Composable (Pair<String, *>) -> Unit = { option ->
    Text(option.first)
  }

  /**
   * Renders exactly as the plain option does, so selected and unselected entries look the same
   * here.
   */
  val pickerSelectedOption: @Composable (Pair<String, *>) -> Unit = { option ->
    Text(option.first)
  }

  // No-op change applied to the slot table (the slot writer and remember manager are the
  // runtime's internal types, so they are taken as Any).
  val emptyChange: (Applier<*>, Any, Any) -> Unit = { _, _, _ -> }

  val bottomSheetContent: @Composable ColumnScope.() -> Unit = {
    Text("Hello, world!")
  }

  /**
   * The weighted spacer takes all width left over after the three buttons are measured, so Cancel
   * stays at the start and the two buttons sharing one size are pushed to the end.
   */
  val bottomSheetButtons: @Composable RowScope.() -> Unit = {
    val size = ButtonSize.MEDIUM
    TertiaryButton("Cancel", {})
    Spacer(Modifier.weight(1f))
    PrimaryButton("Button", size, {})
    SecondaryButton("Button", size, {})
  }

  /**
   * Separate from the sheet content lambda although it renders the same text, so each slot gets
   * its own instance.
   */
  val bottomSheetBody: @Composable ColumnScope.() -> Unit = {
    Text("Hello, world!")
  }

  val dialogContent: @Composable ColumnScope.() -> Unit = {
    Text("Hello, world!")
  }

  /**
   * Align in row scope sets only this button's vertical placement, overriding whatever vertical
   * alignment the hosting row applies.
   */
  val dialogButtons: @Composable RowScope.() -> Unit = {
    val size = ButtonSize.MEDIUM
    SecondaryButton("Button", size, {}, Modifier.align(Alignment.Top))
  }

  val dialogBody: @Composable ColumnScope.() -> Unit = {
    Text("Hello, world!")
  }

  /**
   * One line of text, enough to show the modal's frame around plain content.
   */
  val modalViewContent: @Composable ColumnScope.() -> Unit = {
    Text("This is some modal content")
  }

  /**
   * Lays out a logo beside a column of placeholder blocks, then a gap and a full-width 48 dp bar;
   * every piece uses the same subtle surface colour, so the skeleton reads as one tone.
   */
  val bookingCardSkeleton: @Composable ColumnScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.l)) {
      // Passes null as the logo's first argument, with the same subtle background colour as the
      // placeholders next to it.
      MerchantLogo(null, MerchantLogoSize.S, backgroundColor = BokaTheme.colors.surface.surfaceSubtle)
      Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s)) {
        // A 64 by 26 dp rounded block; as in the first card, clipping before the background gives
        // it rounded corners.
        Spacer(
          Modifier
            .width(64.dp)
            .height(26.dp)
            .clip(BokaTheme.shapes.small)
            .background(BokaTheme.colors.surface.surfaceSubtle),
        )
        // Title-height placeholder and the widest line at 195 dp; the three lines below shrink to
        // 185, 165 and 135 dp, so the right edge looks like ragged text.
        BokaSkeleton(
          TitleSkeletonHeight,
          195.dp,
          Modifier.padding(top = BokaTheme.spacing.xs),
          BokaTheme.colors.surface.surfaceSubtle,
        )
        // First body line, 10 dp narrower than the title placeholder.
        BokaSkeleton(
          LineSkeletonHeight,
          185.dp,
          Modifier.padding(top = BokaTheme.spacing.xs),
          BokaTheme.colors.surface.surfaceSubtle,
        )
        // Second body line, a further 20 dp narrower.
        BokaSkeleton(
          LineSkeletonHeight,
          165.dp,
          Modifier.padding(top = BokaTheme.spacing.xs),
          BokaTheme.colors.surface.surfaceSubtle,
        )
        // Last body line, a further 30 dp narrower; each line carries the same small top padding.
        BokaSkeleton(
          LineSkeletonHeight,
          135.dp,
          Modifier.padding(top = BokaTheme.spacing.xs),
          BokaTheme.colors.surface.surfaceSubtle,
        )
      }
    }
    Spacer(Modifier.padding(top = BokaTheme.spacing.xl2))
    Spacer(
      Modifier
        .fillMaxWidth()
        .height(48.dp)
        .clip(BokaTheme.shapes.small)
        .background(BokaTheme.colors.surface.surfaceSubtle),
    )
  }

  /**
   * Uses the string itself as the label, with the large body style.
   */
  val extraFieldOption: @Composable (String) -> Unit = { option ->
    Text(option, style = BokaTheme.typography.body.large)
  }

  /**
   * Each section body below is a single fixed label, standing in for the real form contents of
   * that section.
   */
  val paymentOnSiteSection: @Composable ColumnScope.() -> Unit = {
    Text("Betala på plats")
  }

  val swishSection: @Composable ColumnScope.() -> Unit = {
    Text("Swish")
  }

  val emailSection: @Composable ColumnScope.() -> Unit = {
    Text("Ange din epost")
  }

  val messageSection: @Composable ColumnScope.() -> Unit = {
    Text("Meddelande till företaget (frivilligt)")
  }

  val termsSection: @Composable ColumnScope.() -> Unit = {
    Text("Jag godkänner utövarens villkor")
  }

  /**
   * Stacks nine banners covering each data variant: one countdown, one image, four campaign, one
   * top and two centered. The campaign banners differ in whether a background image and a trailing
   * image are given and in the call-to-action style, which is secondary, primary or tertiary. Only
   * the image banner gets horizontal padding. Every click handler is empty, so tapping a banner
   * does nothing here.
   */
  val developerBanners: @Composable ColumnScope.() -> Unit = {
    Banner(
      BannerData.Countdown(
        true,
        "https://userimg-assets-eu.customeriomail.com/images/client-env-000001/1698923438838_background_01HE7VMSE18228YX3PAV3HP4GP.png",
        BannerCTA("secondary", "Rädda friskvårdsbidraget", "https://www.booking.example/"),
        "#0F0D18",
        "Köp friskvårdskortet idag och rädda tusenlappar!",
        BannerCountdownData(1704063600000L, "#F5CB3C", "#FFFFFF"),
        "#FFFFFF",
        "#FFAA00",
        "# **Dina Pengar går förlorade**",
      ),
      {},
    )
    Banner(
      BannerData.Image(
        null,
        "https://userimg-assets-eu.customeriomail.com/images/client-env-000002/1698393924561__P2%20s_01HDR2N9F4V1NXT5X9QTPC9AHV.png",
        BannerCTA("secondary", "Boka", "https://www.booking.example/"),
        null,
        "Alt text",
        766.0f,
        912.0f,
      ),
      {},
      Modifier.padding(horizontal = BokaTheme.spacing.l),
    )
    Banner(
      BannerData.Campaign(
        true,
        "https://userimg-assets-eu.customeriomail.com/images/client-env-000002/1697098959338_Banner%20Mobile%20background%20ljus_01HCHFP3G742BNQNMVQJTFPNS3.png",
        BannerCTA("secondary", "Boka", "https://www.booking.example/"),
        "#0D4034",
        "Title",
        "#000000",
        "#ff00ff",
        "https://userimg-assets-eu.customeriomail.com/images/client-env-000002/1696255228813_Untitled%20design-High-Quality_01HBRB1FHJY56NE0TRK1MAPB1N.jpg",
      ),
      {},
    )
    Banner(
      BannerData.Campaign(
        true,
        "https://userimg-assets-eu.customeriomail.com/images/client-env-000002/1697098959338_Banner%20Mobile%20background%20ljus_01HCHFP3G742BNQNMVQJTFPNS3.png",
        BannerCTA("secondary", "Boka", "https://www.booking.example/"),
        "#0D4034",
        "Title",
        "#000000",
        "#ff00ff",
        null,
      ),
      {},
    )
    Banner(
      BannerData.Campaign(
        true,
        null,
        BannerCTA("primary", "Boka", "https://www.booking.example/"),
        "#0D4034",
        "Title",
        "#000000",
        "#ff00ff",
        null,
      ),
      {},
    )
    Banner(
      BannerData.Campaign(
        true,
        null,
        BannerCTA("tertiary", "Boka", "https://www.booking.example/"),
        "#2A0634",
        "Title",
        "#000000",
        "#ff00ff",
        "https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/Image.png?alt=media&token=FIREBASE_STORAGE_TOKEN&_gl=GA_LINKER_PARAM",
      ),
      {},
    )
    Banner(
      BannerData.Top(
        true,
        null,
        BannerCTA("primary", "Boka", "https://www.booking.example/"),
        "#2A0634",
        "Title",
        "#FFF",
        "#00ffff",
        "TITLTLTE",
      ),
      {},
    )
    Banner(
      BannerData.Centered(
        true,
        null,
        BannerCTA("secondary", "Boka", "https://www.booking.example/"),
        "#FF2C0B02",
        "Betala din bokning av (search word) med Friskvårdskortet.",
        "#FFF",
        "#FFFFFF",
        null,
      ),
      {},
    )
    Banner(
      BannerData.Centered(
        true,
        "https://userimg-assets-eu.customeriomail.com/images/client-env-000001/1698923438838_background_01HE7VMSE18228YX3PAV3HP4GP.png",
        BannerCTA("secondary", "Rädda friskvårdsbidraget", "https://www.booking.example/"),
        "#0F0D18",
        "Köp friskvårdskortet idag och rädda tusenlappar!",
        "#FFFFFF",
        "#FFAA00",
        BannerCountdownData(1704063600000L, "#F5CB3C", "#FFFFFF"),
      ),
      {},
    )
  }

  /**
   * Builds the news tag once with a count of 0, then renders eleven local tags in list order, each
   * with its own text, colours and icon and a shared label typography.
   */
  val localTags: @Composable FlowRowScope.() -> Unit = {
    val news = Tag.Local.News(0)
    for (local in listOf(
      Tag.Local.Rocket,
      Tag.Local.Klarna,
      Tag.Local.Qliro,
      Tag.Local.GiftCards,
      Tag.Local.WellnessCards,
      Tag.Local.Wellness,
      Tag.Local.Certificate,
      Tag.Local.PunchCard,
      Tag.Local.Campaign,
      Tag.Local.SistaMinutenCampaign,
      news,
    )) {
      // Text is resolved from the tag's resource id at composition time, so the string follows the
      // current locale.
      Tag(
        stringResource(local.text),
        local.textColor,
        local.backgroundColor,
        BDTheme.typography.label,
        local.icon,
      )
    }
  }

  /**
   * The Int is a drawable resource id handed to painterResource; Crop scales the image to cover
   * the whole slot and cuts off what overflows, and the content description is null.
   */
  val carouselImage: @Composable (Int) -> Unit = { drawable ->
    Image(
      painterResource(drawable),
      null,
      Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )
  }

  /**
   * Ignores the Int it receives and draws the same black layer at 0.2 alpha over the whole slot,
   * darkening the image beneath.
   */
  val carouselOverlay: @Composable (Int) -> Unit = {
    Spacer(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)))
  }

  /**
   * Needs box scope, so it only fits a slot that hosts its content in a box.
   */
  val searchLoading: @Composable BoxScope.() -> Unit = {
    SearchSkeleton()
  }

  /**
   * The lazy item receiver lets this be passed as a list item; it shows the generic error title
   * and description with large vertical padding.
   */
  val dealsError: @Composable LazyItemScope.() -> Unit = {
    DealsErrorState(
      R.string.smt_generic_error_title,
      R.string.smt_generic_error_description,
      Modifier.padding(horizontal = BokaTheme.spacing.l, vertical = BokaTheme.spacing.xl4),
    )
  }

  /**
   * A blank card-height area, a divider, then a padded row holding the text placeholders and a
   * logo, centred vertically.
   */
  val searchCardSkeleton: @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.fillMaxWidth().height(SearchSkeletonCardHeight))
    BDHorizontalDivider(color = BokaTheme.colors.surface.surfaceSubtle)
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(BokaTheme.spacing.xl),
      horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Weight 1f gives the text column all width left after the logo and spacing, so the logo
      // keeps its full size at the row's end.
      Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s),
        horizontalAlignment = Alignment.Start,
      ) {
        // Title and subtitle share one text height and take their widths from the shared search
        // skeleton constants, so this preview stays in step with the real skeleton.
        BokaSkeleton(SearchSkeletonTextHeight, SearchSkeletonTitleWidth, color = BokaTheme.colors.surface.surfaceSubtle)
        BokaSkeleton(SearchSkeletonTextHeight, SearchSkeletonSubtitleWidth, color = BokaTheme.colors.surface.surfaceSubtle)
      }
      // Medium logo with no background colour override, unlike the booking skeleton.
      MerchantLogo(null, MerchantLogoSize.M)
    }
  }

  /**
   * A lead-in line in primary colour, then three tips spaced tightly below it.
   */
  val emptyStateTips: @Composable ColumnScope.() -> Unit = {
    Text(
      stringResource(R.string.smt_empty_state_try_to),
      color = BokaTheme.colors.content.primary,
      style = BokaTheme.typography.body.small,
    )
    Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs2)) {
      // Each tip takes a string resource id, in order: category, spelling, then geography.
      EmptyStateTip(R.string.smt_empty_state_search_category)
      EmptyStateTip(R.string.smt_empty_state_spelling)
      EmptyStateTip(R.string.smt_empty_state_geographical)
    }
  }
}
