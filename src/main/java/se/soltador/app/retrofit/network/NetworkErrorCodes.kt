/*
 * Declares NetworkErrorCodes as a singleton object with no members.
 */
package se.soltador.app.retrofit.network

object NetworkErrorCodes
