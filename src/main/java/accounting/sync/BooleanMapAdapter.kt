package accounting.sync

import accounting.model.AccountingWithPermissions

internal class BooleanMapAdapter(
    private val mapper: CurrentEntityUpdater
): j8.d_2<Any?, Boolean> {

    override fun apply(value: Any?): Boolean {
        @Suppress("UNCHECKED_CAST")
        value as List<AccountingWithPermissions>
        return mapper(value)
    }

}
