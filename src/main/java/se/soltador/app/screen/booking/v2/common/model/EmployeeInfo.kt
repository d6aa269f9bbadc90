/*
 * Holds an employee's id, optional name and terms, and a random-selection flag, with hand-written
 * value equality over all four fields.
 */
package se.soltador.app.screen.booking.v2.common.model

class EmployeeInfo(val name: String?, val employeeId: Int, val terms: String?, val isRandomSelection: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeInfo) return false

        if (employeeId != other.employeeId) return false
        if (name != other.name) return false
        if (terms != other.terms) return false
        if (isRandomSelection != other.isRandomSelection) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field with multiplier 31, and a null name or terms adds 0, so instances equal
        // under equals always hash alike.
        var result = employeeId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (terms?.hashCode() ?: 0)
        result = 31 * result + isRandomSelection.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints employeeId under the label id.
        return "EmployeeInfo(id=$employeeId, name=$name, terms=$terms, isRandomSelection=$isRandomSelection)"
    }
}
