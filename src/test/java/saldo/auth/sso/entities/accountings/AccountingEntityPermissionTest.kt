/*
 * Checks AccountingEntityPermission in two ways: a write-then-read parcel round trip with its
 * nullable fields set to null, and the pending, active and expired checks on two pairs of user id
 * and expiration.
 */
package saldo.auth.sso.entities.accountings

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountingEntityPermissionTest {

    /**
     * Only the user id and the expiration vary; the other fields stay fixed so equality after the
     * parcel round trip compares like with like.
     */
    private fun permission(ssoUserId: Long?, expiration: Long?) =
        AccountingEntityPermission(7, ssoUserId, EntityRole.WRITE, "a@b.c", null, expiration, 1, 2)

    @Test
    fun pendingPermissionSurvivesAParcelWithItsNulls() {
        val sent = permission(null, null)
        val parcel = Parcel.obtain()
        sent.writeToParcel(parcel, 0)
        // The parcel is rewound so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0)
        val read = AccountingEntityPermission.CREATOR.createFromParcel(parcel)
        assertEquals(sent, read)
        assertTrue(read.isPending())
    }

    @Test
    fun boundUserIsActiveAndOpenRequestPastItsDateIsExpired() {
        // A bound user id makes the permission active, even with an old expiration.
        assertTrue(permission(5, 1L).isActive())
        // With no user and an expiration of 1, far in the past, the request counts as expired.
        assertTrue(permission(null, 1L).isExpired())
    }
}
