/*
 * Sets the session's user to a fixed placeholder AppUser whose sign-up date is the current time,
 * passing persist = false.
 */
package se.soltador.app.screen.account.myaccount.profile

import se.soltador.app.common.model.AppUser
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import java.time.OffsetDateTime

/**
 * The three trailing nulls fill the remaining positional AppUser parameters.
 */
internal suspend fun updateStubUser(userSessionRepository: UserSessionRepository) =
    userSessionRepository.updateUser(
        appUser = AppUser(
            uuid = "STUB",
            email = "test@mail.example",
            phoneNumber = "0700000000",
            signUpDate = OffsetDateTime.now(),
            null,
            null,
            null
        ),
        persist = false
    )
