/*
 * Reacts after each edit of a search box on one of two screens. For the MV song search it toggles
 * the clear button and reloads hot words when the box becomes empty. For find friend, non-empty
 * text starts a new search task and adapter, and the clear button follows the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.findfriend.FindFriendActivity;

public final class SearchTextWatcher implements TextWatcher {
    private FindFriendActivity activity;
    private CustomMVSearchSongActivity mvSearch;
    
    public SearchTextWatcher(FindFriendActivity act) {
        activity = act;
    }
    
    public SearchTextWatcher(CustomMVSearchSongActivity act) {
        mvSearch = act;
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
        if (mvSearch != null) {
            // An emptied box goes back to the search history.
            CustomMVSearchSongActivity.getClearButton(mvSearch).setVisibility(s.length() > 0 ? 0 : 4);
            if (s.length() == 0) {
                mvSearch.loadHotWords();
            }
            return;
        }
        if (s.length() > 0) {
            // Each edit replaces the task, so the page count and the results restart for the new
            // text; an emptied box keeps the last results.
            FindFriendActivity.setResultAdapter(activity, new UserSearchTask(activity, s.toString()));
            FindFriendActivity.getFriendList(activity).setAdapter(FindFriendActivity.getResultAdapter(activity).adapter);
            FindFriendActivity.getResultAdapter(activity).reset();
        }
        
        FindFriendActivity.getClearButton(activity).setVisibility(s.length() > 0 ? 0 : 4);
    }
}
