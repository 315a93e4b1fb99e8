package app.outline

import kotlin.coroutines.CoroutineContext

/**
 * Single shared instance of a CoroutineContext.Key; it has no state of its own.
 */
object SharedCallback : CoroutineContext.Key<CoroutineContext.Element>
