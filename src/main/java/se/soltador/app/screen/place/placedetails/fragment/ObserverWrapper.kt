package se.soltador.app.screen.place.placedetails.fragment

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer], comparing equal by the wrapped function.
 */
internal class ObserverWrapper<T>(
  private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

  override fun onChanged(value: T) {
    function(value)
  }

  override val functionDelegate: Function<*>
    get() = function

  /**
   * Equality follows the wrapped function, so two wrappers of one lambda match, letting
   * removeObserver find the registered wrapper.
   */
  override fun equals(other: Any?): Boolean {
    if (other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }

    return function == other.functionDelegate
  }

  override fun hashCode() = function.hashCode()

}
