/*
 * Empty object with no members, named for my-account screen names.
 */
package se.soltador.app.screen.account.myaccount.settings

object MyAccountScreenNames
