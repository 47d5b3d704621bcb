package app.invoices.legalentity

// Exposes a handler as an Rx mapper, casting its result to the Rx source type.
class RxFunctionAdapter(
    handler: OwnerActionHandler,
) : j8.d_2<Any?, f8.d_2> {
    /**
     * Handler output is cast to f8.d_2, so only kinds that return one (kind 0) fit here.
     */
    private val transform: Function1<Any?, Any?> = handler

    override fun apply(o: Any?): f8.d_2 {
        return transform.invoke(o) as f8.d_2
    }
}
