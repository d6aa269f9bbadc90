package se.soltador.app.screen.place.description.service

/**
 * What the button of the service description does: book the service, select it or add it to the booking.
 */
enum class ServiceDescriptionButtonType {
    BOOK,
    SELECT,
    ADD,
}
