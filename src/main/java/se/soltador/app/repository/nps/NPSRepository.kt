/*
 * Exposes an NPSService created from RetrofitCreator.retrofit each time the repository is
 * constructed.
 */
package se.soltador.app.repository.nps

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.nps.NPSService

class NPSRepository {

    val npsService: NPSService = RetrofitCreator.retrofit.create(NPSService::class.java)
}
