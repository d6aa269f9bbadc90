// Stand-in for the Sentry SDK (io.sentry:sentry), which the build does not carry: only the span
// calls the survey SDK's Room DAO makes. No Sentry hub is started here, so there is no active span
// and the DAO skips its span bookkeeping, as it does with the real SDK when Sentry is not set up.
package io.sentry

enum class SpanStatus { OK, INTERNAL_ERROR }

interface ISpan {
    fun startChild(operation: String, description: String?): ISpan
    fun setStatus(status: SpanStatus?)
    fun setThrowable(throwable: Throwable?)
    fun finish()
    fun finish(status: SpanStatus?)
}

object Sentry {
    private val current = ThreadLocal<ISpan?>()

    @JvmStatic
    fun getSpan(): ISpan? = current.get()
}
