/*
 * Holds the views of one chat list row, so ChatItemAdapter looks them up once per inflated row and
 * gets them back from the view tag. The fields are public and are filled by the adapter, not by
 * this class.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevo.kalaok.views.ChatTextView;
import com.torbevo.kalaok.views.DeleteView;

public final class ChatItemHolder
{
	public TextView      nameView;
	public ImageView     avatarView;
	public TextView      modeView;
	public TextView      timeView;
	public TextView      rangeView;
	public ChatTextView  messageView;
	public TextView      unreadView;
	public DeleteView    deleteView;
	public TextView      actionView;
	public View			 contentView;	
	public RelativeLayout itemLayout;
}
