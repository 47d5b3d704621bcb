package app.invoices.legalentity

// Exposes a handler as an Rx mapper, casting its result to the Rx source type.
class RxFunctionAdapter(
    handler: OwnerActionHandler,
) : io.reactivex.functions.Function<Any, io.reactivex.SingleSource<*>> {
    /**
     * Handler output is cast to a SingleSource, so only kinds that return one (kind 0) fit here.
     */
    private val transform: Function1<Any?, Any?> = handler

    override fun apply(o: Any): io.reactivex.SingleSource<*> {
        return transform.invoke(o) as io.reactivex.SingleSource<*>
    }
}
