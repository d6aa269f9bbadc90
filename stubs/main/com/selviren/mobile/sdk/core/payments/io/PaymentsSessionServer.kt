package com.selviren.mobile.sdk.core.payments.io

import androidx.annotation.VisibleForTesting
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the payments provider's session server, which cannot be reached from here. It keeps
 * the sessions the payment views open and answers every authorization "not approved": no payment
 * is taken. Only a test's own call ([approveForTest]) makes a session's authorization pass.
 */
object PaymentsSessionServer {

    data class AuthorizationAnswer(val approved: Boolean, val authToken: String?, val finalizeRequired: Boolean?)

    private class Session(val category: String) {
        var loaded = false
        var approved = false
        var awaitingFinalize = false
    }

    private val sessions = ConcurrentHashMap<String, Session>()
    private val approvedForTest = ConcurrentHashMap.newKeySet<String>()

    fun openSession(sessionId: String, category: String): Boolean {
        sessions[sessionId] = Session(category)
        return true
    }

    fun load(sessionId: String, sessionData: String?): Boolean {
        val session = sessions[sessionId] ?: return false
        session.loaded = true
        return true
    }

    fun authorize(sessionId: String, autoFinalize: Boolean, sessionData: String?): AuthorizationAnswer {
        val session = sessions[sessionId]
        if (session == null || !session.loaded || sessionId !in approvedForTest) {
            return AuthorizationAnswer(approved = false, authToken = null, finalizeRequired = false)
        }
        session.approved = true
        if (!autoFinalize) {
            session.awaitingFinalize = true
            return AuthorizationAnswer(approved = true, authToken = null, finalizeRequired = true)
        }
        return AuthorizationAnswer(approved = true, authToken = newAuthToken(), finalizeRequired = false)
    }

    fun finalize(sessionId: String, sessionData: String?): AuthorizationAnswer {
        val session = sessions[sessionId]
        if (session == null || !session.awaitingFinalize) {
            return AuthorizationAnswer(approved = false, authToken = null, finalizeRequired = null)
        }
        session.awaitingFinalize = false
        return AuthorizationAnswer(approved = true, authToken = newAuthToken(), finalizeRequired = null)
    }

    /** Tests only: the session's next authorization is approved. */
    @VisibleForTesting
    fun approveForTest(sessionId: String) {
        approvedForTest.add(sessionId)
    }

    private fun newAuthToken(): String = UUID.randomUUID().toString()
}
