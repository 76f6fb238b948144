/*
 * Generic callback type that declares no methods.
 */
package unnamed;

public interface ResultCallback2<D> {
}
