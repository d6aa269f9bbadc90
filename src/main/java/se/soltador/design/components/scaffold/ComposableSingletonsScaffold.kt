/*
 * Provides composable lambdas for scaffold previews: skeleton column content, 50-row text lists,
 * tab slots assembled into a TabRow under an AppBar, and two preview screens. scaffoldPreview
 * passes one item list to Scaffold as its content. scaffoldPullToRefreshPreview wires
 * scaffoldTopBar and scaffoldRefreshItems into PullToRefreshScaffold and drives it with a
 * remembered loadingState. The refresh callback sets that state to PULL_TO_REFRESH, and delayed
 * effects set it back to NONE.
 */
package se.soltador.design.components.scaffold

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.prod.R
import se.soltador.design.components.AppBar
import se.soltador.design.components.skeleton.SkeletonPage
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.LoadingState

internal val scaffoldSkeletonContent: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val scaffoldSkeletonContentAlt: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val scaffoldSkeletonContentExtra: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

internal val scaffoldSkeletonContentPreview: @Composable ColumnScope.() -> Unit = {
      SkeletonPage()
}

/**
 * i runs from 0 to 49, giving 50 rows labelled "Item #0" through "Item #49". Each row uses the
 * theme's body typography.
 */
internal val scaffoldPreviewItems: @Composable ColumnScope.() -> Unit = {
      for (i in 0 until 50) {
          Text(
              text = "Item #$i",
              style = BDTheme.typography.body,
          )
      }
}

/**
 * Only the content slot is given here, filled with the 50-row list.
 */
internal val scaffoldPreview: @Composable () -> Unit = {
      Scaffold(
          content = scaffoldPreviewItems,
      )
}

internal val scaffoldFirstTabText: @Composable () -> Unit = {
      Text(
          text = "Tab 1",
      )
}

internal val scaffoldFirstTabIcon: @Composable () -> Unit = {
      Icon(
          painterResource(R.drawable.ic_account),
          contentDescription = null,
      )
}

internal val scaffoldSecondTabText: @Composable () -> Unit = {
      Text(
          text = "Tab 1",
      )
}

internal val scaffoldSecondTabIcon: @Composable () -> Unit = {
      Icon(
          painterResource(R.drawable.ic_account),
          contentDescription = null,
      )
}

internal val scaffoldThirdTabText: @Composable () -> Unit = {
      Text(
          text = "Tab 1",
      )
}

internal val scaffoldThirdTabIcon: @Composable () -> Unit = {
      Icon(
          painterResource(R.drawable.ic_account),
          contentDescription = null,
      )
}

internal val scaffoldTabs: @Composable () -> Unit = {
      Tab(
          selected = true,
          onClick = {},
          text = scaffoldFirstTabText,
          icon = scaffoldFirstTabIcon,
      )
      Tab(
          selected = false,
          onClick = {},
          text = scaffoldSecondTabText,
          icon = scaffoldSecondTabIcon,
      )
      Tab(
          selected = true,
          onClick = {},
          text = scaffoldThirdTabText,
          icon = scaffoldThirdTabIcon,
      )
}

/**
 * Shows only the AppBar, without the TabRow that scaffoldTopBar adds below it.
 */
internal val scaffoldAppBar: @Composable () -> Unit = {
      AppBar(
          title = "AppBar",
          iconClickListener = {},
      )
}

internal val scaffoldAppBarItems: @Composable ColumnScope.() -> Unit = {
      for (i in 0 until 50) {
          Text(
              text = "Item #$i",
              style = BDTheme.typography.body,
          )
      }
}

/**
 * Same as listTopBar except that the TabRow gets scaffoldTabs; index 0 highlights the first tab.
 */
internal val scaffoldTopBar: @Composable () -> Unit = {
      AppBar(
          title = "AppBar",
          iconClickListener = {},
      )
      TabRow(
          selectedTabIndex = 0,
          tabs = scaffoldTabs,
      )
}

internal val scaffoldRefreshItems: @Composable ColumnScope.() -> Unit = {
      for (i in 0 until 50) {
          Text(
              text = "Item #$i",
              style = BDTheme.typography.body,
          )
      }
}

/**
 * loadingState starts at NONE. A pull runs the callback, which sets PULL_TO_REFRESH. The next
 * recomposition enters the if branch and starts the effect below.
 */
internal val scaffoldPullToRefreshPreview: @Composable () -> Unit = {
      var loadingState by remember { mutableStateOf(LoadingState.NONE) }
      // A pull to refresh ends after a short simulated delay.
      if (loadingState == LoadingState.PULL_TO_REFRESH) {
          // Keyed on Unit, this effect lives only while the branch is in composition. Resetting to
          // NONE removes the branch and cancels the effect. The next pull starts a fresh 1500 ms
          // wait.
          LaunchedEffect(Unit) {
              delay(1500L)
              loadingState = LoadingState.NONE
          }
      }
      val coroutineScope = rememberCoroutineScope()
      LaunchedEffect(Unit) {
          // This job runs once, on first composition, in the remembered scope and sets NONE after
          // 2000 ms. For example, if a pull starts at 1000 ms, this job resets the state at 2000
          // ms, before the branch effect's reset at 2500 ms.
          coroutineScope.launch {
              delay(2000L)
              loadingState = LoadingState.NONE
          }
      }
      PullToRefreshScaffold(
          scaffoldTopBar,
          { loadingState = LoadingState.PULL_TO_REFRESH },
          loadingState = loadingState,
          content = scaffoldRefreshItems,
      )
}
