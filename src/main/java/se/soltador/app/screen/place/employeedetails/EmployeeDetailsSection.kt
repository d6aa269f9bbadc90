/*
 * Renders the title text of a single employee detail row. Its sealed Content has one variant, a
 * certificate. If the title is empty or only whitespace, a generic localized string is shown
 * instead.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

class EmployeeDetailsSection(
    private val content: Content,
) {
    @Composable
    fun Show() {
        when (content) {
            is Content.Certificate -> Text(
                text = content.certificate.title.ifBlank { stringResource(R.string.certificate) },
                color = BokaTheme.colors.text.listItemTitle,
                style = BokaTheme.typography.body.listItemTitle,
            )
        }
    }

    sealed class Content {
        /**
         * The model type is fully qualified because this nested class has the same simple name,
         * Certificate.
         */
        class Certificate(val certificate: se.soltador.app.common.model.Certificate) : Content()
    }
}
