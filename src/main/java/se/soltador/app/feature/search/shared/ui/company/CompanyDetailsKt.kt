/*
 * Renders a company summary: the name, an optional address and an optional rating label beside a
 * medium merchant logo, with an optional subtitle under everything. CompanyDetails builds the row
 * and hands a weighted modifier and the ellipsize flag to the private CompanyNameAndInfo, which
 * stacks the text parts and skips any that are null.
 */
@file:JvmName("CompanyDetailsKt")

package se.soltador.app.feature.search.shared.ui.company

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.avatar.MerchantLogo
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.review.ReviewLabel
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme

@Composable
public fun CompanyDetails(name: String, address: PartialAddress?, logoUrl: String?, info: RatingInfo?, modifier: Modifier = Modifier, subtitle: String? = null, ellipsize: Boolean = false): Unit {
  Column(modifier = modifier) {
    // Name, address and rating on the left, merchant logo on the right
    Row(
      horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // weight(1f, fill = true) gives the text column all the width the logo leaves, so a long
      // name wraps or is cut off instead of pushing the logo out of the row.
      CompanyNameAndInfo(name, address, info, Modifier.weight(1.0f, true), ellipsize)
      MerchantLogo(logoUrl, MerchantLogoSize.M)
    }
    // The subtitle spans the full width below the row, separated by large top spacing.
    if (subtitle != null) {
      Text(subtitle, Modifier.padding(top = BokaTheme.spacing.l), color = BokaTheme.colors.text.secondary, style = BokaTheme.typography.body.medium)
    }
  }
}

@Composable
private fun CompanyNameAndInfo(name: String, address: PartialAddress?, info: RatingInfo?, modifier: Modifier, ellipsize: Boolean): Unit {
  Column(modifier = modifier) {
    // With ellipsize the name is held to one line ending in an ellipsis; otherwise it wraps
    // freely.
    if (ellipsize) {
      Text(name, color = BokaTheme.colors.text.primary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = BokaTheme.typography.body.strong)
    } else {
      Text(name, color = BokaTheme.colors.text.primary, style = BokaTheme.typography.body.strong)
    }
    // Address and rating each appear only when non-null and carry their own top padding, so a
    // missing part leaves no gap.
    if (address != null) {
      // with(FormatUtils) brings its formatAddress extension into scope for the address.
      Text(with(FormatUtils) { address.formatAddress() }, Modifier.padding(top = BokaTheme.spacing.xxSmall), color = BokaTheme.colors.text.secondary, style = BokaTheme.typography.body.small)
    }
    if (info != null) {
      ReviewLabel(info.formattedScoreWithTrailingZeros, info.ratingCount, Modifier.padding(top = BokaTheme.spacing.xs))
    }
  }
}
