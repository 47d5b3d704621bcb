package com.mivotor.invoices.ui2.select_signature.draw;

public abstract class SignatureDrawState {

    /**
     * Started and Cleared carry no data and expose shared INSTANCE objects. Saved holds one final
     * string given at construction.
     */
    public static final class Started extends SignatureDrawState{
        public static final Started INSTANCE = new Started();
    }
    public static final class Cleared extends SignatureDrawState{
        public static final Cleared INSTANCE = new Cleared();
    }
    public static final class Saved extends SignatureDrawState{
       public final String value;

        public Saved(String value) {
            this.value = value;
        }
    }
}
