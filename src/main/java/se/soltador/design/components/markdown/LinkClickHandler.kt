package se.soltador.design.components.markdown

/**
 * Called with the URL of the markdown link that was tapped.
 */
typealias LinkClickHandler = (url: String) -> Unit
