/*
 * Lists the navigation actions the search screen can request: opening a place, scrolling to the
 * top, asking the user to log in, opening a URL, selecting an employee and confirming selected
 * services.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.feature.search.shared.model.PlaceSearchResult

sealed interface SearchUserNavigation {
    data class GoToPlacePage(val searchResult: PlaceSearchResult) : SearchUserNavigation
    data object ScrollToTop : SearchUserNavigation
    class AskUserToLogin : SearchUserNavigation {
        /**
         * Any two instances compare equal, since the class holds no fields.
         */
        override fun equals(other: Any?): Boolean = this === other || other is AskUserToLogin

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "AskUserToLogin(origin=null)"
    }
    data class OpenUrl(val url: String) : SearchUserNavigation
    data object GoToSelectEmployee : SearchUserNavigation
    class GoToConfirmSelectedServices : SearchUserNavigation {
        override fun equals(other: Any?): Boolean = this === other || other is GoToConfirmSelectedServices

        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "GoToConfirmSelectedServices(model=null)"
    }
}
