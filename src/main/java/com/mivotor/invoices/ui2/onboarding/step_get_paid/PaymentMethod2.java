/*
 * Payment method choices, each a stateless singleton implementing one interface. Every choice
 * reports a fixed lowercase identifier through getCode, so a method can be told apart or stored by
 * that string.
 */
package com.mivotor.invoices.ui2.onboarding.step_get_paid;

public interface PaymentMethod2 {
    /**
     * Each of the five implementations returns a distinct constant: cash, check, stripe, paypal or
     * other.
     */
    String getCode();
    final class Cash implements PaymentMethod2 {
        public static final Cash instance = new Cash();

        @Override
        public String getCode() {
            return "cash";
        }
    }
    final class Check implements PaymentMethod2 {
        public static final Check instance = new Check();

        @Override
        public String getCode() {
            return "check";
        }
    }
    final class Stripe implements PaymentMethod2 {
        public static final Stripe instance = new Stripe();

        @Override
        public String getCode() {
            return "stripe";
        }
    }
    final class PayPal implements PaymentMethod2 {
        public static final PayPal instance = new PayPal();

        @Override
        public String getCode() {
            return "paypal";
        }
    }
    final class Other implements PaymentMethod2 {
        public static final Other instance = new Other();

        @Override
        public String getCode() {
            return "other";
        }
    }
}
