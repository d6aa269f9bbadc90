package se.soltador.design.mp.components.theme

import androidx.compose.runtime.Immutable

/**
 * Each property is copied at construction from the top-level value of the same meaning. No
 * argument picks a dark or high-contrast set.
 */
@Immutable
class BDColors {
  val primary = Primary
  val primaryVariant = PrimaryVariant
  val secondary = Secondary
  val secondaryVariant = SecondaryVariant
  val tertiary = Tertiary
  val tertiaryVariant = TertiaryVariant
  val positive = Positive
  val negative = Negative
  val warning = Warning
  val highlight = Highlight
  val info = Info
  val textPrimary = TextPrimary
  val textSecondary = TextSecondary
  val textTertiary = TextTertiary
  val textDisabled = TextDisabled
  val outline = Outline
  val divider = DividerColor
  val surface = SurfaceColor
  val gradientEnd = GradientEnd
  val gradientStart = GradientStart
  val overlay = Overlay
  val scrim = Scrim
  val shadow = ShadowColor
  val inverseSurface = InverseSurface
  val background = BackgroundColor
  val border = Border
  val error = ErrorColor
  val infoBoxBackground = InfoBoxBackground
  val infoBoxContent = InfoBoxContent
  val neutral = Neutral
  val onPrimary = OnPrimary
  val progressIndicator = ProgressIndicator
  val progressTrack = ProgressTrack
  val sectionBackground = SectionBackground
  val selectedBackground = Highlight
  val skeleton = Skeleton
  val skeletonAccent = SkeletonAccent
  val starActive = StarActive
  val starInactive = StarInactive
  val text = Text
  val textColor = TextColor
  val accent = Secondary
  val nightGreen = Positive
  val buttonBackground = SurfaceColor
  val textAccent = Secondary
  val discount = Negative
  val placeholderText = TextTertiary
  val link = Tertiary
  val linkColor = Tertiary
  val amount = TextPrimary
  val icon = TextPrimary
  val iconTint = TextSecondary
  val iconBorder = Border
  val indicator = Primary
  val contentSecondary = TextSecondary
  val supportingText = TextSecondary
  val backgroundPrimary = BackgroundColor
  val backgroundHighlight = Highlight
}
