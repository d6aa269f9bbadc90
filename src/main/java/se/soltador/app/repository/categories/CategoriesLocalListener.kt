/*
 * Declares an empty interface with no members to implement.
 */
package se.soltador.app.repository.categories

interface CategoriesLocalListener
