/* Stand-in of the game client: a plain replacement, built with the project, holding only what the plug-ins call. */
package net.unethicalite.client;

import net.runelite.api.Client;
import net.runelite.client.callback.ClientThread;

public class Static {

    private static volatile Client client = new Client();

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client newClient) {
        client = newClient;
    }

    private static final ClientThread clientThread = new ClientThread();

    public static ClientThread getClientThread() {
        return clientThread;
    }
}
