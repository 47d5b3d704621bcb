/*
 * Lists the actions the clients list can send: Refresh and Add each expose one shared instance,
 * and ClientSelected carries the chosen Client.
 */
package com.mivotor.invoices.ui.main.more.clients;

import com.mivotor.invoices.data.entities.Client;

public abstract class ClientsAction {
    public static final class Refresh extends ClientsAction {
        public static final Refresh instance = new Refresh();
    }

    public static final class ClientSelected extends ClientsAction {
        /**
         * Stored as given, with no null check, so a receiver must handle a null client.
         */
        public final Client client;

        public ClientSelected(Client client) {
            this.client = client;
        }
    }

    public static final class Add extends ClientsAction {
        public static final Add instance = new Add();
    }
}
