package se.soltador.app.component

/** Start icon of CustomThankYouButton; the XML enum values follow this order. */
enum class ThankYouButtonIconType { CALENDAR, BOOK_AGAIN, MY_BOOKINGS }
