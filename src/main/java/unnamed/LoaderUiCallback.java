/*
 * Hooks the loader calls when polling begins and after it finishes.
 */
package unnamed;

public abstract interface LoaderUiCallback
{
    public abstract void onPollStart();

    public abstract void onPollEnd();
}
