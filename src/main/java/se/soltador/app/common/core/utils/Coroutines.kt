package se.soltador.app.common.core.utils

import kotlinx.coroutines.delay

/**
 * Returns the block's result no sooner than minimumDuration after starting. For example, if the
 * block takes 300 of 1000 ms, it then waits 700. If the block throws, there is no wait.
 */
suspend fun <T> workAtLeastWithClock(
    minimumDuration: Long,
    clock: () -> Long,
    block: suspend () -> T
): T {
    val start = clock.invoke()
    val result = block.invoke()
    val elapsed = clock.invoke() - start

    if (elapsed < minimumDuration) {
        delay(minimumDuration - elapsed)
    }

    return result
}

suspend fun <T> workAtLeast(minimumDuration: Long, block: suspend () -> T): T {
    return workAtLeastWithClock(
        minimumDuration = minimumDuration,
        clock = System::currentTimeMillis,
        block = block
    )
}

/**
 * Waits delayMillis, then runs the block; cancelling the caller's job during the wait skips the
 * block, which makes the wait a debounce.
 */
suspend fun <T> runAfterDelay(delayMillis: Long, block: suspend () -> T): T {
    delay(delayMillis)
    return block.invoke()
}
