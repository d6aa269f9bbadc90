/*
 * Adapts a two-argument change callback to a one-option callback by passing the drop-down field's
 * id along with the chosen option.
 */
package app.booking.lambdas2

import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData

class DropDownChangeHandler(
    val onSelected: (String, String) -> Unit,
    val dropDownData: ExtraInfoData<*>,
    val caseIndex: Int,
) : (String) -> Unit {

    override fun invoke(option: String) {
        when (caseIndex) {
            // Every caseIndex takes the same path. The cast throws if the data is not a drop-down
            // entry.
            0 -> onSelected(
                (dropDownData as ExtraInfoData.ExtraInfoDropDownData).id,
                option,
            )
            else -> onSelected(
                (dropDownData as ExtraInfoData.ExtraInfoDropDownData).id,
                option,
            )
        }
    }
}
