/*
 * Keeps a local accounting DAO and a remote API together with one "current" accounting id, stored
 * under the key "current" in the shared preferences file "saldo_ae". The companion functions
 * convert between the stored AccountingWithPermissions records and AccountingEntity objects.
 * ensureCurrentEntity picks a current id from this app's local rows when none is stored. The
 * preferences and the app source are both created lazily on first use, so AuthModule.appContext
 * and AuthModule.appSource must be set before either is first read. Every reader and writer of the
 * current id in these files goes through that single preference key.
 */
package accounting.sync

import app.accounting2.Accounting
import app.accounting2.AccountingPermission
import app.accounting2.AccountingWithPermissions
import accounting.remote.AccountingEntityRemote
import android.content.SharedPreferences
import androidx.core.content.edit
import app.accounting.dao.BaseAccountingDao
import app.auth.AuthModule
import saldo.auth.sso.entities.accountings.AccountingEntity
import saldo.auth.sso.entities.accountings.AccountingEntityPermission
import saldo.auth.sso.entities.accountings.TmpSource

internal class AccountingEntityRepository(
    val accountingsDao: BaseAccountingDao,
    val accountingsApi: AccountingEntityRemote
) {

    companion object {

        /**
         * Returns a Single that emits true when a current id is already stored or one could be
         * chosen. A stored value of -1, whether missing or written by SyncEntitiesFunction,
         * triggers a DAO query for accountings with this app's TmpSource. CurrentEntityUpdater
         * then saves the first one's id, and the Single emits false if the query returned no rows.
         */
        internal fun ensureCurrentEntity(repository: AccountingEntityRepository): io.reactivex.Single<Boolean> {
            return if (repository.prefs.value.getLong("current", -1) == -1L) {
                repository
                    .accountingsDao
                    .getAccountingsByTmpSource(repository.getAppSource())
                    .map(
                        BooleanMapAdapter(
                            CurrentEntityUpdater(repository)
                        )
                    )
            } else {
                // Any stored id other than -1 is accepted without checking that it still exists in
                // the DAO.
                io.reactivex.Single.just(true)
            }
        }

        /**
         * Copies the accounting fields and each permission field one to one into the entity types;
         * the permission's accountingEntityId is not carried into AccountingEntityPermission.
         */
        internal fun toEntity(repository: AccountingEntityRepository, c: AccountingWithPermissions): AccountingEntity {
            return c.let {
                AccountingEntity(
                    it.accounting.id,
                    it.accounting.name,
                    it.accounting.primaryCurrency,
                    it.accounting.type,
                    it.permissions.map {
                        AccountingEntityPermission(
                            it.id,
                            it.ssoUserId,
                            it.role,
                            it.requestedEmail,
                            it.confirmedEmail,
                            it.expirationTimestamp,
                            it.createdTimestamp,
                            it.updatedTimestamp
                        )
                    },
                    it.accounting.tmpSource
                )
            }
        }

        /**
         * The accountingEntityId of each permission is taken from the entity id, so permissions always
         * point at their parent accounting.
         */
        internal fun toRecord(repository: AccountingEntityRepository, entity: AccountingEntity): AccountingWithPermissions {
            return entity.let {
                AccountingWithPermissions(
                    accounting = Accounting(
                        id = it.id,
                        name = it.name,
                        primaryCurrency = it.primaryCurrency,
                        type = it.type,
                        tmpSource = it.tmpSource
                    ),
                    permissions = it
                        .permissions
                        .map { permission ->
                            AccountingPermission(
                                id = permission.id,
                                accountingEntityId = entity.id,
                                ssoUserId = permission.ssoUserId,
                                role = permission.role,
                                requestedEmail = permission.requestedEmail,
                                confirmedEmail = permission.confirmedEmail,
                                expirationTimestamp = permission.expirationTimestamp,
                                createdTimestamp = permission.createdTimestamp,
                                updatedTimestamp = permission.updatedTimestamp
                            )
                        }
                )
            }
        }
    }

    /**
     * Opens "saldo_ae" with mode 0, which is Context.MODE_PRIVATE, using AuthModule.appContext; it
     * is invoked through the lazy delegate declared below.
     */
    object SharedPrefsProvider: () -> SharedPreferences {
        override operator fun invoke(): SharedPreferences {
            return AuthModule
                .appContext
                .getSharedPreferences("saldo_ae", 0)
        }
    }

    /**
     * Maps AuthModule.appSource to a TmpSource, for example "RECEIPT_SCANNER" gives TmpSource.RS.
     */
    object AppSourceProvider: () -> TmpSource {
        override operator fun invoke(): TmpSource {
            return when(AuthModule.appSource) {
                "FINANCE_APP" -> TmpSource.SF
                "RECEIPT_SCANNER" -> TmpSource.RS
                "INVOICE_MAKER_2" -> TmpSource.IM
                "MILEAGE_TRACKER" -> TmpSource.MT
                else -> {
                    "Unknown appSource ${AuthModule.appSource}".let {
                        // Any other value throws here, and since a failed lazy initializer leaves
                        // no value, every later read of appSource.value runs this check and throws
                        // again.
                        throw RuntimeException(it)
                    }
                }
            }
        }
    }

    /**
     * Uses Kotlin's default synchronized lazy, so once the provider succeeds, later calls reuse
     * the same TmpSource.
     */
    val appSource = lazy(AppSourceProvider)

    internal fun getAppSource(): TmpSource = appSource.value

    val prefs = lazy(SharedPrefsProvider)

    /**
     * commit = true writes the preference synchronously on the calling thread, so the id is on
     * disk before this returns.
     */
    internal fun setCurrentEntityId(id: Long) {
        prefs
            .value
            .edit(commit = true) {
                putLong("current", id)
            }
    }
}
