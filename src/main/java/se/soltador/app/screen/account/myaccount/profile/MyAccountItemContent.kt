/*
 * Renders one of two lazy-list items for the account screen, chosen by an integer case: a "More"
 * section with a single support row, or a section with explanatory text and a delete button. Both
 * branches send taps to the same onClick, so what a tap does depends on the handler the caller
 * passed for that case. Content is a LazyItemScope extension, so it can only be called inside a
 * lazy list item. The delete branch draws its body through a ColumnScope extension, so
 * SettingsSection's content slot must supply that receiver.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.TextButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

// caseIndex 0 renders the "More" section of the landing screen; any other value renders the delete-account section.
internal class MyAccountItemContent(private val caseIndex: Int, private val onClick: () -> Unit) {
    @Composable
    fun LazyItemScope.Content() {
        // Any value other than 0, negatives included, falls to the delete branch, so caseIndex 1
        // or -1 both give the delete section.
        when (caseIndex) {
            0 -> {
                Column(
                    modifier = Modifier
                        .padding(top = BokaTheme.spacing.xl2),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SectionHeader(
                        text = stringResource(id = R.string.more_capitalized),
                        modifier = Modifier.padding(bottom = BokaTheme.spacing.xs2)
                    )
                    // badge is null, so this row never shows a badge. The arrow has a null content
                    // description, which marks it as decorative.
                    MyAccountListItem(
                        icon = Icons.Ui.Support,
                        content = { Text(text = stringResource(id = R.string.support)) },
                        onClick = onClick,
                        trailingContent = { Icon(painter = painterResource(id = Icons.Arrows.right), contentDescription = null) },
                        badge = null
                    )
                }
            }

            else -> {
                // PaddingValues() is zero on every side, so the section adds no inset. The text
                // and button below set their own horizontal padding.
                SettingsSection(
                    stringResource(id = R.string.profile_delete_account_dialog_title),
                    padding = PaddingValues(),
                    content = { DeleteAccountContent() }
                )
            }
        }
    }

    @Composable
    private fun ColumnScope.DeleteAccountContent() {
        Text(
            text = stringResource(id = R.string.profile_account_erase_account_information),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BokaTheme.spacing.xl),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.medium
        )
        // The label reuses the section title string, and tapping calls the same onClick as the
        // support row would.
        TextButton(
            text = stringResource(id = R.string.profile_delete_account_dialog_title),
            size = ButtonSize.MEDIUM,
            onClick = onClick,
            modifier = Modifier
                .padding(horizontal = BokaTheme.spacing.s),
            leadingIcon = { Icon(painter = painterResource(id = Icons.Ui.delete), contentDescription = null) }
        )
    }
}
