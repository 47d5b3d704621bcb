package signatures

import analytics.EventProperties

// Properties of "business_addSignature_clicked": which way the user chose to add a signature.

/** Typed online (the "type" option). */
val AnalyticsSourceOnline: EventProperties.() -> Unit = { put("type", "sign") }

/** Picked from the image library. */
val AnalyticsSourceUpload: EventProperties.() -> Unit = { put("upload", "sign") }

/** Drawn with a finger. */
val AnalyticsSourceDraw: EventProperties.() -> Unit = { put("draw", "sign") }
