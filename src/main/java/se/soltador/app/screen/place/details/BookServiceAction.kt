/*
 * Forwards a tapped service id to the view model's bookService.
 */
package se.soltador.app.screen.place.details

private class BookServiceAction(private val viewModel: PlaceViewModel) : (Int) -> Unit {
    override fun invoke(id: Int) {
        viewModel.bookService(id)
    }
}
