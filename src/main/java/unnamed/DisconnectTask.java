/*
 * Runnable that gets the client for the connection's handler and disconnects it when run.
 */
package unnamed;

public final class DisconnectTask implements Runnable {
    public final ClientConnection request;

    public DisconnectTask(ClientConnection request) {
        this.request = request;
    }

    @Override
    public final void run() {
        GmsClients.ClientHandler.getClient(this.request.handler).disconnect();
    }
}
