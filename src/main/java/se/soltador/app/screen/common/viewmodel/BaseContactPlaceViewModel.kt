/*
 * Lazily creates one-shot LiveEvent channels for nullable strings; postUrl sends a URL out through
 * urlEvent.
 */
package se.soltador.app.screen.common.viewmodel

import android.app.Application
import com.hadilq.liveevent.LiveEvent

abstract class BaseContactPlaceViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Reading urlEvent.value creates the LiveEvent on first use, and postValue lets this run off
     * the main thread.
     */
    fun postUrl(url: String) = urlEvent.value.postValue(url)

    val firstLazy = lazy { LiveEvent<String?>() }
    val secondLazy = lazy { LiveEvent<String?>() }
    val urlEvent = lazy { LiveEvent<String?>() }

    val thirdLazy = lazy { LiveEvent<String?>() }

    val fourthLazy = lazy { LiveEvent<String?>() }

}
