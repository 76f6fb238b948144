/*
 * Sets the layout returned by the subclass and, on a fresh start only, adds the subclass's
 * fragment into the container view, tagged with that fragment's class name.
 */
package com.iflytek.ui.base;

import android.os.Bundle;

import android.support.v4.app.FragmentTransaction;

public abstract class AbsPageFragmentActivity extends BaseFragmentActivity {
    /** Called when the activity is first created. */
	   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // After a restore the fragment manager re-creates the previously added fragment itself, so
        // adding again here would put a second copy in the container.
        if(savedInstanceState == null){
	        FragmentTransaction helper = this.getSupportFragmentManager().beginTransaction();             
	        // createFragment is called twice: the first instance is added, and the second is used
	        // only to read its class name for the tag.
	        helper.add(getContainerId(), createFragment(), createFragment().getClass().getName());
	        helper.commit();
        }
    }
    protected abstract int getLayoutId();
    protected abstract int getContainerId();
    protected abstract AbsPageFragment createFragment();
}
