package app.graphics

import javax.inject.Inject

/**
 * The invoice screen's new-payment use case as its view model takes it; nothing calls a member of
 * it yet, so it holds none.
 */
class NewPaymentUseCase @Inject constructor()
