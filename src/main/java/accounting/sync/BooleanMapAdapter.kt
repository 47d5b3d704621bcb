package accounting.sync

import app.accounting2.AccountingWithPermissions

internal class BooleanMapAdapter(
    private val mapper: CurrentEntityUpdater
): j8.d_2<Any?, Boolean> {

    override fun apply(value: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        value as List<AccountingWithPermissions>
        return mapper(value)
    }

}
