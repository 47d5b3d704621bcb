package app.startup

// What the sign-in screen asks of the terms and push holders it is given.

/** Whether the terms of use and privacy policy were accepted. */
operator fun SignInOptionRepository.invoke(): Boolean = accountRepository.isCheckedToUandPP()

fun SignInOptionRepository.isTermsAccepted(): Boolean = accountRepository.isCheckedToUandPP()

/** Stores that the terms of use and privacy policy were accepted (or not). */
operator fun PushNotificationsAccess.invoke(accepted: Boolean) = accountRepository.setCheckedToUandPP(accepted)

fun PushNotificationsAccess.updatePushNotifications(enable: Boolean) = PushNotificationsUpdate(this, enable).update()
