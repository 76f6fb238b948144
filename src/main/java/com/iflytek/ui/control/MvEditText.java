/*
 * Changes how the back key behaves before the input method sees it, but only when the view sits in
 * a FragmentActivity. The initial back press passes through normally. On release, if a fragment
 * has been set, the chat view is reset or the room panel is shown, depending on that fragment's
 * type, and the key is consumed; with no fragment, default handling applies.
 */
package com.iflytek.ui.control;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.iflytek.onlinektv.interaction.OnlineKtvInteraction;
import com.iflytek.ui.fragment.CompChatFragment;

public class MvEditText extends EditText {
	private Fragment fragment;

	public MvEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setFragment(Fragment fragment){
		this.fragment=fragment;
	}
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {  
	    Context context = getContext();  
	    FragmentActivity activity = null;  
	    if(context != null && context instanceof FragmentActivity)  
	    	activity = (FragmentActivity) context;  
	    if(activity != null)  
	    {  
	        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)  
	        {  
	            // A repeated back press (repeat count above 0) falls through to the final default
	            // call.
	            if(event.getAction()== KeyEvent.ACTION_DOWN&& event.getRepeatCount()== 0)  
	            {  
	                return super.dispatchKeyEventPreIme(event);  
	            }  
	            else if(event.getAction()== KeyEvent.ACTION_UP)  
	            {  
	            	// Any non-null fragment consumes the release, even one of neither type, in
	            	// which case nothing else happens.
	            	if(fragment!=null){
	            		if(fragment instanceof CompChatFragment){
		            		((CompChatFragment)fragment).resetChatView();
		            	}else if(fragment instanceof OnlineKtvInteraction){
		            		((OnlineKtvInteraction)fragment).showRoomPanel();
		            	}
	            		return true; 
	            	}else{
	            		return super.dispatchKeyEventPreIme(event);
	            	}
	            }  
	        }  
	    }  
	    return super.dispatchKeyEventPreIme(event);  
	}
}
