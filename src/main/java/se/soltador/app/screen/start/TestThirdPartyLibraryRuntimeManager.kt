package se.soltador.app.screen.start

import se.soltador.app.common.model.AppUser

/**
 * No-op implementation. Every call returns Unit without tracking anything.
 */
class TestThirdPartyLibraryRuntimeManager : ThirdPartyLibraryRuntimeManager {
    override suspend fun startTrackingForUser(user: AppUser) = Unit
    override suspend fun startTracking(user: AppUser) = Unit
    override suspend fun resetTracking() = Unit
    override suspend fun revokeTrackingConsent() = Unit
}
