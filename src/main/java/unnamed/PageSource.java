/*
 * Abstract contract for a source of fragments: lookup by tag, the full list, a count, load and
 * visibility flags and a FragmentTransaction, plus a shared logging helper.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.List;

public abstract class PageSource
{
    public abstract Fragment getFragment(String tag);

    public abstract List<Fragment> getFragments();

    public abstract FragmentTransaction getState();

    public abstract boolean isLoaded();

    public abstract boolean isVisible();

    public abstract int getCount();

    public static void log(String name, String message)
    {
        Log.i("devtester", name + "~~~" + message);
    }
}
