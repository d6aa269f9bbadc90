package se.soltador.app.screen.booking.common

/**
 * What a choose screen's stateEvent carries: its only poster sends Unit once the choice is stored
 * in the booking flow.
 */
typealias BaseChooseEmployeesState = Unit
