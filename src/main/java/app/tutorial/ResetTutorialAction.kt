/*
 * Stores Tutorial(false) through the holder's controller, which must be an AccountRepository or
 * the cast throws.
 */
package app.tutorial

import app.sharing.ControllerHolder
import com.mivotor.invoices.data.entities.Tutorial
import data.dao.AccountRepository

class ResetTutorialAction(val holder: ControllerHolder)  {

    suspend operator fun invoke() = (holder.controller as AccountRepository).setTutorial(Tutorial(false))
}
