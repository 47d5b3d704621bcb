/*
 * Connects the SSO user to the Intercom chat SDK and exposes the unread conversation count as
 * LiveData. login logs out any current session, registers an id built from the user or the device
 * with attributes from prepareUserAttributes, and only on success seeds the count and adds
 * unreadListener, which keeps mutableUnread current afterwards.
 */
package app.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModule
import app.brisanex.DeviceIdProvider
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomSpace
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Locale
import saldo.auth.entities.PurchaseState
import saldo.auth.sso.entities.SSOUser

/**
 * Manages Intercom chat sessions and the unread conversation count.
 */
object SupportChatManager {

    /**
     * Created once, so every successful login registers this same listener object, which writes
     * into mutableUnread.
     */
    val unreadListener = UnreadCountListener(this)

    /**
     * Starts at 0 until a login succeeds; UnreadCountListener writes it, while observers read it
     * through the read-only unreadCount view.
     */
    val mutableUnread = MutableLiveData(0)
    val unreadCount: LiveData<Int> get() = mutableUnread

    fun openChats() {
        AuthModule.logDebug("Support module: openChats")
        Intercom.client().present(IntercomSpace.Home)
    }

    fun prepareUserAttributes(user: SSOUser?): UserAttributes {
        AuthModule.logDebug("Support module: prepareUserAttributes")
        val purchaseState: PurchaseState? = AuthModule.cache.get("purchase_state_value") as PurchaseState?
        val builder = UserAttributes.Builder()
            .withEmail(user?.email)
            .withName(user?.name)
            .withCustomAttributes(
                buildMap<String, Any?> {
                    put("businessDomain", AuthModule.businessDomain)
                    // Collapses the state to two values: null or Free gives "free", and any other
                    // state gives "paid".
                    put(
                        "purchaseState",
                        when (purchaseState) {
                            null,
                            PurchaseState.Free -> "free"

                            else -> "paid"
                        }
                    )
                    // Without a user only businessDomain and purchaseState are sent, and email and
                    // name are passed as null.
                    if (user != null) {
                        put("ssoUserId", user.id)
                        put("customerId", user.customerId)
                        put("customerUid", user.customerUid)
                    }
                }
            )
        return builder.build().also {
            AuthModule.logDebug("Support module: attributes is $it")
        }
    }

    fun login(user: SSOUser?) {
        // Ends any existing Intercom session first, so the registration below starts from a
        // logged-out client.
        Intercom.client().logout()
        AuthModule.logDebug("Support module: Start login. SSOUser: ${user?.customerUid}")
        // Example: customerUid "ab12" with businessDomain "shop" gives "AB12-SHOP"; with no user
        // the device UUID is used, uppercased the same way with Locale.ROOT.
        val intercomUserId = (
            if (user == null) DeviceIdProvider.getOrCreateDeviceUuid()
            else user.customerUid + "-" + AuthModule.businessDomain
            ).uppercase(Locale.ROOT)
        AuthModule.logDebug("Support module: intercomUserId ${intercomUserId}")
        val builder = Registration.create().withUserId(intercomUserId)
        val registration = builder.withUserAttributes(prepareUserAttributes(user))
        Intercom.client().loginIdentifiedUser(
            registration,
            object : IntercomStatusCallback {
                // Failure is only logged; the unread count keeps its last value and no listener is
                // added.
                override fun onFailure(intercomError: IntercomError) {
                    AuthModule.logError(
                        "Support module: loginAsUser error: ${intercomError.errorCode}, ${intercomError.errorMessage}",
                        null
                    )
                }

                override fun onSuccess() {
                    AuthModule.logDebug("Support module: loginAsUser success")
                    AuthModule.logDebug("Support module: loginPostAction")
                    // Seeds the count before the listener is registered, so observers have a value
                    // before any update arrives. Posted: the callback may come on the caller's
                    // thread, and logout calls login from a background thread.
                    mutableUnread.postValue(Intercom.client().unreadConversationCount)
                    Intercom.client().addUnreadConversationCountListener(unreadListener)
                    // Hides the floating launcher, so chats open only through openChats, while
                    // in-app messages stay visible.
                    Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
                    Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE)
                }
            }
        )
    }
}
