/*
 * Plain data record for one tab: its tag, fragment class, arguments, fragment instance, async task
 * and data array.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.os.AsyncTask;

public class TabInfo<Data>
{
    public String tag;
    public Class<?> clazz;
    public Bundle args;
    public Fragment fragment;
    public AsyncTask asyncTask;
    public Data[] data;
}
