/*
 * Holds composable lambdas that build a list screen's top area: four lambdas that each show a
 * SkeletonPage as column content, text and icon slots for tabs, a tab set, and a top bar. The
 * slots feed upward: each text and icon pair goes into one Tab in listTabs, and listTabs is handed
 * to a TabRow that listTopBar places after an AppBar. As top-level vals, each lambda is created
 * once and the same instance is reused by every caller.
 */
package se.soltador.design.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.skeleton.SkeletonPage

/**
 * All four skeleton lambdas have the same body; the ColumnScope receiver lets them be passed
 * wherever column content is expected.
 */
internal val listSkeletonContent: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val listSkeletonContentAlt: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val listSkeletonContentExtra: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val listSkeletonContentPreview: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val listFirstTabText: @Composable () -> Unit = {
      Text(
          text = "Tab 1",
      )
}

/**
 * A null contentDescription marks the icon as decorative, so accessibility services skip it and
 * rely on the tab text.
 */
internal val listFirstTabIcon: @Composable () -> Unit = {
      Icon(
          painterResource(R.drawable.ic_account),
          contentDescription = null,
      )
}

internal val listSecondTabText: @Composable () -> Unit = {
      Text(
          text = "Tab 1",
      )
}

internal val listSecondTabIcon: @Composable () -> Unit = {
      Icon(
          painterResource(R.drawable.ic_account),
          contentDescription = null,
      )
}

internal val listThirdTabText: @Composable () -> Unit = {
      Text(
          text = "Tab 1",
      )
}

internal val listThirdTabIcon: @Composable () -> Unit = {
      Icon(
          painterResource(R.drawable.ic_account),
          contentDescription = null,
      )
}

/**
 * Each Tab draws its selected styling from its own selected argument; onClick does nothing, so
 * tapping a tab changes no state.
 */
internal val listTabs: @Composable () -> Unit = {
      Tab(
          selected = true,
          onClick = {},
          text = listFirstTabText,
          icon = listFirstTabIcon,
      )
      Tab(
          selected = false,
          onClick = {},
          text = listSecondTabText,
          icon = listSecondTabIcon,
      )
      Tab(
          selected = true,
          onClick = {},
          text = listThirdTabText,
          icon = listThirdTabIcon,
      )
}

/**
 * selectedTabIndex 0 puts the row's indicator under the first of the three tabs emitted by
 * listTabs.
 */
internal val listTopBar: @Composable () -> Unit = {
      AppBar(
          title = "AppBar",
          iconClickListener = {},
      )
      TabRow(
          selectedTabIndex = 0,
          tabs = listTabs,
      )
}
