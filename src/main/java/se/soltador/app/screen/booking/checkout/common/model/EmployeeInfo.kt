/*
 * Holds an employee's display data with equality written by hand. equals compares all five fields,
 * and hashCode mixes the same five fields, so equal instances always hash alike.
 */
package se.soltador.app.screen.booking.checkout.common.model

class EmployeeInfo(
    val employeeId: Int,
    val name: String?,
    val imageUrl: String?,
    val terms: String?,
    val randomSelection: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeInfo) return false

        if (employeeId != other.employeeId) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (terms != other.terms) return false
        if (randomSelection != other.randomSelection) return false

        return true
    }

    override fun hashCode(): Int {
        var result = employeeId
        // Each step multiplies the running result by 31 and adds the next field's hash, with a
        // null field counting as 0.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (terms?.hashCode() ?: 0)
        result = 31 * result + randomSelection.hashCode()
        return result
    }

    /**
     * The output labels employeeId as id and randomSelection as isRandomSelection.
     */
    override fun toString(): String {
        return "EmployeeInfo(id=$employeeId, name=$name, imageUrl=$imageUrl, terms=$terms, " +
            "isRandomSelection=$randomSelection)"
    }
}
