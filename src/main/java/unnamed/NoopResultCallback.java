/*
 * Ignores the sidebar menu's result; the constructor argument is not kept.
 */
package unnamed;

final class NoopResultCallback
        implements ResultCallback
{
    NoopResultCallback(PkRetryHintView paramPkRetryHintView)
    {
    }

    @Override
    public final void onResult(String paramString, boolean paramBoolean)
    {
    }
}
