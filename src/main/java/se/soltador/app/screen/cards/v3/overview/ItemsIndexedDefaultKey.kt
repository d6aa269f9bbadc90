package se.soltador.app.screen.cards.v3.overview

class ItemsIndexedDefaultKey : (Int) -> Any {
    // Never reached: the cards are listed without a key function.
    override fun invoke(index: Int): Any {
        throw NullPointerException()
    }
}
