package se.soltador.app.screen.common.adapter

/**
 * Common data of a service category item in employee and service lists.
 */
interface ServiceCategoryCommonEmployeeServiceListable {
    /**
     * Category fields shared by list items: id, name and whether its services are shown.
     */
    val categoryId: Int
    val categoryName: String
    val isExpanded: Boolean
}
