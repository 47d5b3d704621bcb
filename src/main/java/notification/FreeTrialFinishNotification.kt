package notification

import javax.inject.Inject

/**
 * The notice that a free trial ends (FreeTrialFinishReceiver posts it on its broadcast); the hard
 * paywall holds it with its other collaborators.
 */
class FreeTrialFinishNotification @Inject constructor()
