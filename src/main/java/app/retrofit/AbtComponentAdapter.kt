/*
 * Gathers a Firebase component factory and static helpers that Java code can call. create passes
 * the container to the factory of the first component that AbtRegistrar registers, and onComplete
 * discards task results. The companion builds Retrofit services and appends values to a
 * StringBuilder the caller owns.
 */
package app.retrofit

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtComponent
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.time.OffsetDateTime
import se.soltador.app.retrofit.RetrofitCreator

class AbtComponentAdapter : OnCompleteListener<Any?>, ComponentFactory<AbtComponent> {

    override fun create(container: ComponentContainer): AbtComponent {
        // The cast is not checked at runtime, so the type of the factory's result is only checked
        // where it is used as an AbtComponent.
        @Suppress("UNCHECKED_CAST")
        return (AbtRegistrar().components.first().factory as ComponentFactory<AbtComponent>).create(container)
    }

    override fun onComplete(task: Task<Any?>) {
        // The outcome of the task is not used.
    }
    companion object {
        /**
         * Int arithmetic wraps on overflow. For example, hash 10, seed 5 and multiplier 3 give (10
         * + 5) * 3 = 45.
         */
        @JvmStatic
        fun combineTimeHash(seed: Int, multiplier: Int, time: OffsetDateTime): Int =
                (time.hashCode() + seed) * multiplier
        @JvmStatic
        fun <T> createRetrofitService(retrofitCreator: RetrofitCreator, clazz: Class<T>, expression: String) : T {
            val service: T? = retrofitCreator.retrofit.create(clazz)
            // A null service becomes a NullPointerException whose message names the expression, so
            // callers never receive null.
            return service ?: throw NullPointerException("$expression must not be null")
        }

        @JvmStatic
        fun appendMapAndSuffix (builder : StringBuilder, map: Map<*, *>, suffix: String): String {
            builder.append(map)
            builder.append(suffix)
            // Returns the builder's whole content, including anything appended before this call,
            // not only the map and the suffix.
            return builder.toString()
        }

        @JvmStatic
        fun appendFields(builder : StringBuilder, first : String, second: String, flag: Boolean, suffix: String) {
            // The values are appended in argument order with no separator between them, and the
            // flag prints as true or false.
            builder.append(first)
            builder.append(second)
            builder.append(flag)
            builder.append(suffix)
        }
        @JvmStatic
        fun appendLists(builder : StringBuilder, first : List<*>, separator: String, second: List<*>, suffix: String) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendBooleans(builder : StringBuilder, first: Boolean, separator: String, second: Boolean, suffix: String) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }
    }
}
