/*
 * Declares an empty class that carries no fields or behavior.
 */
package se.soltador.app.feature.search.shared.model

class NoticeUrls
