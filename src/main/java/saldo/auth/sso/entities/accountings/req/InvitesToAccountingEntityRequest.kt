package saldo.auth.sso.entities.accountings.req

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 사업장 초대을 위한 Request 클래스
 *
 * @see InviteToAccountingEntityRequest
 */
@Keep
@Serializable
@Parcelize
data class InvitesToAccountingEntityRequest(
    val invites: List<InviteToAccountingEntityRequest>,
) : Parcelable
