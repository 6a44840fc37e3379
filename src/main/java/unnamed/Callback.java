package unnamed;

/**
 * Receives a Packet and controls the visibility and disposal of its owner.
 */
public interface Callback {
	public abstract void setCallback(Packet packet);

	public abstract void show();

	public abstract void hide();

	public abstract void dispose();
}
