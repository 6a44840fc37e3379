/*
 * Mutable public pair of strings; the no-argument constructor starts both fields as empty strings.
 */
package unnamed;

public final class KeyValuePair {

	public KeyValuePair(String key, String value) {
		this.key = "";
		this.value = "";
		this.key = key;
		this.value = value;
	}

	public KeyValuePair() {
		key = "";
		value = "";
	}

	public String key;
	public String value;
}
