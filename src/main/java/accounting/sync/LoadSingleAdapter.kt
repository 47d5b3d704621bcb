package accounting.sync

import app.ui.click.MultiActionLambda

internal class LoadSingleAdapter(
    private val mapper: MultiActionLambda
) : j8.d_2<Any?, f8.t_2<*>> {

    override fun apply(value: Any?): f8.t_2<*> {
        // The result of the mapper is cast to a source, and a non-source value throws here.
        return mapper.invoke(value) as f8.t_2<*>
    }
}
