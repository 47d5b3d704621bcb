/*
 * Shared log tags and top-level helpers, exposed to Java as SyneVikExt.
 */
@file:JvmName("SyneVikExt")

package com.synevik.library.core

import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.options.HCOptions

const val HELP_CRUNCH_LOG = "HCLog"

const val HELP_CRUNCH_D = "HCDLog"

/**
 * True only when the type, app, sender and organization data keys are all present.
 */
fun RemoteMessage.isSyneVikMessage(): Boolean =
    data["type"] != null
            && data["app"] != null
            && data["type"] != null
            && data["sender"] != null
            && data["organization"] != null

@JvmOverloads
fun showChatScreen(options: HCOptions? = null) {
    SyneVik.showChatScreen(options)
}
