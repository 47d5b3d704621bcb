package saldo.auth.sso.entities.accountings.req

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 사업장 이름 수정을 위한 Request 클래스
 */
@Keep
@Serializable
@Parcelize
data class UpdateAccountingEntityRequest(
    val name: String,
) : Parcelable
