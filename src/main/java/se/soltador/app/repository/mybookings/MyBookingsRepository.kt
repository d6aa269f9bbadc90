/*
 * Singleton that holds the MyBookingsApiService used by the mybookings extension functions, built
 * from RetrofitCreator on first access.
 */
package se.soltador.app.repository.mybookings

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.mybookings.MyBookingsApiService

object MyBookingsRepository {
    internal val apiService: MyBookingsApiService by
        lazy {
            RetrofitCreator
                .getRetrofit()
                .create(MyBookingsApiService::class.java)
        }
}
