/*
 * Declares an empty marker interface with no members to implement.
 */
package se.soltador.app.screen.booking.common

interface TermsCommonListable {
}
