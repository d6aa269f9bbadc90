/*
 * Declares an empty class with no members.
 */
package se.soltador.app.retrofit.api.waitlist

class WaitlistItemKt {
}
