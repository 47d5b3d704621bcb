package app.config

/**
 * The address of the app's server: the one place it is set. Every Retrofit service (main API,
 * SSO, subscriptions) is built against it. By default it points at this machine, where the
 * stand-in server of stubs/server listens (`http://127.0.0.1:8080/`); a build for another server
 * changes this value. Each base URL below reads it when a service is built.
 */
@JvmField
var serverUrl: String = "http://127.0.0.1:8080/"

/** Base URL of the main API (sync, files, share, Stripe, PayPal, accountings). */
val baseUrl: Lazy<String> get() = lazyOf(serverUrl)

/** Base URL of the SSO API (sign-in, account, FCM token). */
val apiBaseUrl: Lazy<String> get() = lazyOf(serverUrl)

/** Base URL of the subscriptions API. */
val subscriptionsBaseUrl: Lazy<String> get() = lazyOf(serverUrl)
