/*
 * Handles the keyboard search key for one of two screens, depending on which constructor was used.
 * The MV song search saves the keyword to its history and then searches; the find-friend screen
 * runs its own search. The search action counts as handled even when the keyword is invalid, while
 * any other action is left unhandled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.iflytek.ui.custommv.CustomMVSearchSongActivity;
import com.iflytek.ui.findfriend.FindFriendActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private FindFriendActivity activity;
    private CustomMVSearchSongActivity mvSearch;
    
    public SearchEditorActionListener(FindFriendActivity act) {
        activity = act;
    }
    
    public SearchEditorActionListener(CustomMVSearchSongActivity act) {
        mvSearch = act;
    }
    
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        
        // A set mvSearch field takes priority; otherwise the find-friend activity is assumed to be
        // set.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && mvSearch != null) {
            String keyword = CustomMVSearchSongActivity.getSearchEdit(mvSearch).getText().toString();
            if (StrUtils.isValidKeyword(keyword)) {
                mvSearch.saveHistory(keyword);
                mvSearch.searchSongs(keyword, true, false);
            }
            handled = true;
        } else if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = FindFriendActivity.getSearchInput(activity).getText().toString();
            
            if (StrUtils.isValidKeyword(keyword)) {
                FindFriendActivity.performSearch(activity);
            }
            
            handled = true;
        }
        
        return handled;
    }
}
