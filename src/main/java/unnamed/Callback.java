package unnamed;

/**
 * Receives the server's packets and the connection's events.
 */
public interface Callback {
	public abstract void onPacket(Packet packet);

	public abstract void onConnectFailed();

	public abstract void onDisconnected();

	public abstract void onConnected();
}
