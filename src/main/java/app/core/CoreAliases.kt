package app.core

import kotlinx.coroutines.CompletableDeferred

// The names the startup lambdas use: the coroutine scope they run in, and the deferred a billing
// callback completes with its result.
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias AccountSource = CompletableDeferred<Any?>
typealias AccountStore = CompletableDeferred<Any?>
