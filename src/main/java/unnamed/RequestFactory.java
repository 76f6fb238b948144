/*
 * Factory for request tasks that produce a result of type T.
 */
package unnamed;

public interface RequestFactory<T> {
    BaseRequestTask<T> create();
}
