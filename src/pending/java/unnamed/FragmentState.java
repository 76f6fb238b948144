/*
 * Plain holder for a data object, a fragment list and a tab map.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public final class FragmentState {
	public Object data;
	public ArrayList<Fragment> fragments;
	public TabMap<String, TabView> tabs;
}
