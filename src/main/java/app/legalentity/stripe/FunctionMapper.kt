/*
 * Exposes a LoadLegalEntityFunction as an RxJava Function, so a Boolean can be flat-mapped into a
 * Single that loads the legal entity.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.LegalEntity
import io.reactivex.SingleSource as t_2
import io.reactivex.functions.Function as d_2

class FunctionMapper(val transform: LoadLegalEntityFunction): d_2<Boolean, t_2<LegalEntity>> {
    override fun apply(t: Boolean): t_2<LegalEntity> {
        return transform.invoke(t)
    }
}
