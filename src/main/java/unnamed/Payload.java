/*
 * Generic marker interface with no methods.
 */
package unnamed;

public interface Payload<D>
{
}
