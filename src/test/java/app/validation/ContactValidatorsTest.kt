/*
 * Checks the email, phone and web URL validators on one well-formed and one malformed value each,
 * then checks that empty optional fields pass.
 */
package app.validation

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validators.isValid

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactValidatorsTest {

    @Test
    fun businessContactFieldsAreCheckedOnlyWhenFilled() {
        assertTrue(EmailValidator().isValid("owner@shop.example"))
        assertFalse(EmailValidator().isValid("owner@"))
        assertTrue(PhoneValidator().isValid("+15551234"))
        // The test expects the dashed local number to be rejected while the plus-prefixed digits
        // above pass.
        assertFalse(PhoneValidator().isValid("555-1234"))
        assertTrue(WebUrlValidator().isValid("https://shop.example/about"))
        assertFalse(WebUrlValidator().isValid("not a site"))
        // optional fields left empty pass
        assertTrue(EmailValidator().isValid(null))
        assertTrue(PhoneValidator().isValid(""))
    }
}
