/*
 * Empty constants object for the database package, declaring no members.
 */
package se.soltador.app.repository.database

object DatabaseConstants
