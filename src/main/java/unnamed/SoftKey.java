/*
 * Pairs a soft-key label with the Action that runs when the key is used.
 */
package unnamed;

public final class SoftKey
{
    public String label;
    
    public Action action;
    
    public SoftKey(String label, Action action)
    {
        this.label = label;
        this.action = action;
    }
}
