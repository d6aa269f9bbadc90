/*
 * Declares an empty class with no members.
 */
package se.soltador.app.screen.account.login.v2

class LoginFragmentKt {
}
