/*
 * States of the PayPal manage screen. Connection and error states carry data, a connected flag and
 * a Throwable. Disconnected, empty, ready, loading and idle have no fields and each use one shared
 * INSTANCE, so they can be matched by identity.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage;

public abstract class ManageState {

    public static final class ConnectionState extends ManageState {

        /**
         * Whether the account is connected, as passed to the constructor.
         */
        public final boolean connected;

        public ConnectionState(boolean connected) {
            this.connected = connected;
        }

    }

    public static final class DisconnectedState extends ManageState {

        /**
         * Singleton with no fields; DisconnectedState holds no data of its own.
         */
        public static final DisconnectedState INSTANCE = new DisconnectedState();

    }

    public static final class ErrorState extends ManageState {

        /**
         * The failure behind this state, stored unchanged and not checked for null.
         */
        public final Throwable error;

        public ErrorState(Throwable error) {
            this.error = error;
        }

    }

    public static final class EmptyState extends ManageState {

        public static final EmptyState INSTANCE = new EmptyState();

    }

    public static final class ReadyState extends ManageState {

        public static final ReadyState INSTANCE = new ReadyState();

    }

    public static final class LoadingState extends ManageState {

        public static final LoadingState INSTANCE = new LoadingState();

    }

    public static final class IdleState extends ManageState {

        public static final IdleState INSTANCE = new IdleState();

    }

}
