// Compile-only stand-in for a Play-services internal type used by dead code.
package unnamed;

public class GmsClients {
    public void disconnect() {
    }

    public static class ClientHandler {
        public static GmsClients getClient(ClientHandler handler) {
            return new GmsClients();
        }
    }
}
