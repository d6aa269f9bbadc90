package se.soltador.app.component

/** Start image of CustomEditOutlineToolbar; the xmlStartImageType values follow this order. */
enum class EditOutlineToolbarStartImageType {
    SEARCH,
    BACK,
    UNDEFINED
}
