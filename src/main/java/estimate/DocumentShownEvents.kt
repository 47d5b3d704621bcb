package estimate

import analytics.EventProperties

/** Properties of "documentDetails_shown" on the estimate screen: document = estimate. */
object DocumentDetailsShown : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        props.put("estimate", "document")
    }
}

/** Properties of "documentHistory_shown" on the estimate screen: document = estimate. */
object DocumentHistoryShown : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        props.put("estimate", "document")
    }
}
