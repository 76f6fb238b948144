/*
 * Contract for side-menu rows: getView supplies the row view, and onClick receives the home
 * activity to act on.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.HomeFragmentActivity;

public interface MenuItem
{
	View getView();

	void onClick(HomeFragmentActivity sm);
}
