/*
 * Run when a background job finishes; it carries no result.
 */
package unnamed;

public interface DoneCallback
{
    void onDone();
}
