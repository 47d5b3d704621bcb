package estimate

import analytics.EventProperties

/** Properties of "documentDetails_shown" on the estimate screen: estimate = document. */
object DocumentDetailsShown : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        props.put("estimate", "document")
    }
}

/** Properties of "documentHistory_shown" on the estimate screen: estimate = document. */
object DocumentHistoryShown : (EventProperties) -> Unit {
    override fun invoke(props: EventProperties) {
        props.put("estimate", "document")
    }
}
