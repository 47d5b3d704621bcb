/*
 * Builds a table from PaymentMethodType ordinals to switch case numbers: 1 for CHECK, 2 for
 * PAY_PAL and 3 for BANK_ACCOUNT. Every other type keeps 0.
 */
package payments;

import com.mivotor.invoices.data.entities.PaymentMethodType;

public final class PaymentMethodMappings {

    // Maps payment method ordinals to the case numbers of a switch.
    public static final class SwitchMaps {
        public static final int[] $SwitchMap$com$tlm$invoices$data$entities$PaymentMethodType;

        static {
            int[] cases = new int[PaymentMethodType.values().length];
            // A constant missing at run time throws NoSuchFieldError, which is swallowed so that
            // its slot stays 0 and the table still builds.
            try {
                cases[PaymentMethodType.CHECK.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                cases[PaymentMethodType.PAY_PAL.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                cases[PaymentMethodType.BANK_ACCOUNT.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SwitchMap$com$tlm$invoices$data$entities$PaymentMethodType = cases;
        }
    }
}
