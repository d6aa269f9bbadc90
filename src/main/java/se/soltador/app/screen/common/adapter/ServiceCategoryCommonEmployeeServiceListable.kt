package se.soltador.app.screen.common.adapter

/**
 * Common data of a service category item in employee and service lists.
 */
interface ServiceCategoryCommonEmployeeServiceListable {
    /**
     * Category fields shared by list items: active flag, sort order and name.
     */
    val isActive: Boolean
    val sortOrder: Int
    val name: String
}
