/*
 * Maps an integer index, fixed at construction, to one block of Compose content, chosen in a
 * single when inside invoke. Callers build the class with an index and then call the instance like
 * a function from composition, passing a value `a` whose meaning depends on the branch. Only
 * indices 7 and 28 read `a`: 7 casts it to BoxScope, 28 casts it to Float, and every other branch
 * ignores it. Most branches emit UI and yield Unit, but index 28 returns a Brush. Any index
 * outside 0 to 28 falls through to the else branch.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.app.feature.search.shared.ui.DealsErrorState
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.components.avatar.UserImage
import se.soltador.design.components.avatar.UserImageSize
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.IconButton
import se.soltador.design.components.skeleton.BokaSkeleton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.skeleton.SkeletonSections
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.DarkAccent
import se.soltador.design.mp.components.theme.OnSurfaceEmphasisHighest
import se.soltador.design.mp.components.theme.XDarkerGray
import se.soltador.design.theme.BokaTheme

// Composable content blocks selected by index; the receiver is the scope of the calling layout
// (or the gradient alpha for index 28).
public class EmployeeDetailsComposable(val index: Int) {
    @Composable
    operator fun invoke(a: Any): Any? {
        // Each index matches exactly one branch, so a negative index or one above 28 reaches the
        // else branch rather than failing.
        return when(index) {
        0 ->  { 
            // Builds a loading placeholder: a header row with an avatar and a text bar, then the
            // details skeleton below it, padded from the top.
            Row(
                horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Giving the avatar the skeleton base color makes it blend with the skeleton bars
                // next to it.
                UserImage(UserImageSize.S, color = BokaTheme.colors.skeleton.base)
                BokaSkeleton(20.dp, 160.dp)
            }
            EmployeeDetailsSkeleton(Modifier.padding(top = BokaTheme.spacing.medium))
        }
        1 ->  { 
            // Shows the error state with the reviews title and description strings, padded
            // vertically by the medium spacing.
            DealsErrorState(titleId = R.string.smt_reviews_error_title, descriptionId = R.string.smt_reviews_error_description, modifier = Modifier.padding(vertical = BokaTheme.spacing.medium))
        }
        2 ->  { 
            Text("THIS IS CENTER mc minter mc sinter" )
        }
        3 ->  { 
            Text("THIS IS CENTER" )
        }
        4 ->  { 
            Text("THIS" )
        }
        5 ->  { 
            Text("THIS IS CENTER mc minter mc sinter" )
        }
        6 ->  { 
            // Indices 6 and 7 draw the same avatar icon, and only 7 stretches it to fill its
            // parent Box.
            Icon(
                painter = painterResource(Icons.User.Avatar),
                contentDescription = null,
                modifier = Modifier.background(BokaTheme.colors.background.accent, RectangleShape).padding(BokaTheme.spacing.small),
                tint = LocalContentColor.current
            )
        }
        7 ->  { 
            // matchParentSize exists only on BoxScope, so the modifier is built inside with(...).
            // The cast throws ClassCastException if `a` is not a BoxScope.
            val modifier = with(a as BoxScope) { Modifier.matchParentSize() }
            Icon(
                painter = painterResource(Icons.User.Avatar),
                contentDescription = null,
                modifier = modifier.background(BokaTheme.colors.background.accent, RectangleShape).padding(BokaTheme.spacing.small),
                tint = LocalContentColor.current
            )
        }
        8 ->  { 
            // The onClick lambda is empty, so tapping this button does nothing.
            IconButton(icon = Icons . Shapes . INFORMATION , contentDescription = stringResource(R . string . cdesc_more_info ), size = ButtonSize . X_SMALL , onClick = {} , color = BokaTheme . colors . primary . icon )
        }
        9 ->  { 
            Icon(painterResource(Icons.Ui.InputLeading), contentDescription = null)
        }
        10 ->  { 
            Icon(painterResource(Icons.Ui.InputTrailing), contentDescription = null)
        }
        11 ->  { 
            // Indices 11, 12, 13 and 23 emit no UI and just yield Unit.
            Unit
        }
        12 ->  { 
            Unit
        }
        13 ->  { 
            Unit
        }
        14 ->  { 
            Column {
                // Draws three cards, each 300dp tall. i selects the color (0 red, 1 green, 2 blue)
                // and is also the card's label. Since i only runs from 0 to 2, the three-item list
                // lookup never goes out of bounds.
                for (i in 0 until 3) {
                    val color = listOf(Color.Red, Color.Green, Color.Blue)[i]
                    Card(
                        modifier = Modifier.padding(BokaTheme.spacing.medium).fillMaxWidth().height(300.dp),
                        color = color
                    ) {
                        Text(i.toString())
                    }
                }
            }
        }
        15 ->  { 
            Text("Content" )
        }
        16 ->  { 
            Column {
                for (i in 0 until 3) {
                    val color = listOf(Color.Red, Color.Green, Color.Blue)[i]
                    Card(
                        modifier = Modifier.padding(BokaTheme.spacing.medium).fillMaxWidth().height(300.dp),
                        color = color
                    ) {
                        Text(i.toString())
                    }
                }
            }
        }
        17 ->  { 
            Text("Content" )
        }
        18 ->  { 
            Column {
                for (i in 0 until 3) {
                    val color = listOf(Color.Red, Color.Green, Color.Blue)[i]
                    Card(
                        modifier = Modifier.padding(BokaTheme.spacing.medium).fillMaxWidth().height(300.dp),
                        color = color
                    ) {
                        Text(i.toString())
                    }
                }
            }
        }
        19 ->  { 
            Text("Content" )
        }
        20 ->  { 
            Column {
                for (i in 0 until 3) {
                    val color = listOf(Color.Red, Color.Green, Color.Blue)[i]
                    Card(
                        modifier = Modifier.padding(BokaTheme.spacing.medium).fillMaxWidth().height(300.dp),
                        color = color
                    ) {
                        Text(i.toString())
                    }
                }
            }
        }
        21 ->  { 
            Text("Content" )
        }
        22 ->  { 
            Column {
                for (i in 0 until 3) {
                    val color = listOf(Color.Red, Color.Green, Color.Blue)[i]
                    Card(
                        modifier = Modifier.padding(BokaTheme.spacing.medium).fillMaxWidth().height(300.dp),
                        color = color
                    ) {
                        Text(i.toString())
                    }
                }
            }
        }
        23 ->  { 
            Unit
        }
        24 ->  { 
            // Indices 24 to 27 render the same SkeletonSections call, each with a null argument.
            SkeletonSections(null)
        }
        25 ->  { 
            SkeletonSections(null)
        }
        26 ->  { 
            SkeletonSections(null)
        }
        27 ->  { 
            SkeletonSections(null)
        }
        28 ->  { 
            // This cast throws if `a` is not a Float.
            val alpha = a as Float
            // Scales each theme color's own alpha by the given factor. For example, an opaque
            // XDarkerGray (alpha 1.0) with alpha 0.4 passed in becomes 0.4, so the whole gradient
            // fades uniformly.
            val middleColor = XDarkerGray . copy (alpha = XDarkerGray . alpha * alpha)
            val outerMiddleColor = DarkAccent . copy (alpha = DarkAccent . alpha * alpha)
            // The gradient runs from the middle color at offset 0 to the outer color at 0.53, and
            // the outer color holds from 0.53 to the end. With no start or end given, it spans
            // from the top-left corner to the bottom-right. The Brush is returned to the caller
            // rather than drawn here.
            Brush . linearGradient (0.0f to middleColor , 0.53f to outerMiddleColor)
        }
        else ->  { 
            // With maxLines set to 1 and Ellipsis overflow, a long company label stays on one
            // centered line and ends in an ellipsis.
            Text (text = stringResource (R.string.about_the_company), color = OnSurfaceEmphasisHighest, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = BDTheme.typography.body)
        }
        }
    }
}
