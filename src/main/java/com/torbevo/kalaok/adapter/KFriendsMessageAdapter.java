/*
 * Shows chat messages from a ChatData list held by the caller, with the sender's name, message,
 * mode text, distance and update time. Avatars load off the UI thread. getView shows a rounded
 * default image, records the avatar URL in the ImageView's tag and starts a KFriendsMessageTask,
 * which fetches the bitmap and applies it only if the tag still matches. Rows are recycled through
 * a kFriendsMessageViewBean holder.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.views.ChatTextView;

import java.util.List;

public class KFriendsMessageAdapter extends BaseAdapter {

	private Context context;
	private List<ChatData>list;
	private Bitmap mDefaultBitmap;
	/**
	 * Only the reference is stored, so changes the caller makes to the list show after
	 * notifyDataSetChanged.
	 */
	public KFriendsMessageAdapter(Context context,List<ChatData>list) {
		this.context = context;
		this.list  = list;
		mDefaultBitmap =Tools.getRoundedCornerBitmapForDefault(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		final ChatData cd =list.get(arg0);
		if(arg1==null){
			arg1 = LayoutInflater.from(context).inflate(R.layout.k_friends_message_item, null);
			kFriendsMessageViewBean kfmvb = new kFriendsMessageViewBean();
			kfmvb.face = (ImageView) arg1.findViewById(R.id.faceiv);
			kfmvb.distance = (TextView) arg1.findViewById(R.id.distance);
			kfmvb.message = (ChatTextView) arg1.findViewById(R.id.message);
			kfmvb.name = (TextView) arg1.findViewById(R.id.name);
			kfmvb.status = (TextView) arg1.findViewById(R.id.status);
			arg1.setTag(kfmvb);
		}
		
			kFriendsMessageViewBean kfmvb = (kFriendsMessageViewBean) arg1.getTag();
			kfmvb.name.setText(cd.userInfo.username);
			kfmvb.message.setText(cd.message);
			kfmvb.status.setText(cd.getModeString(context));
			kfmvb.distance.setText(cd.userInfo.range+" | "+Tools.getTime(cd.updataTime));
			// The face tag holds the avatar URL the view shows or is loading; a recycled row bound
			// to a different avatar is reset and a new load starts.
			if(kfmvb.face.getTag()==null||!kfmvb.face.getTag().equals(cd.userInfo.avatar)){
				// The task reads its arguments by position: view, avatar URL, context, fallback
				// bitmap.
				Object[] array = new Object[]{kfmvb.face,cd.userInfo.avatar,context,mDefaultBitmap};
				kfmvb.face.setImageBitmap(mDefaultBitmap);
				kfmvb.face.setTag(cd.userInfo.avatar);
				// An empty avatar still sets the tag, so the row keeps the default image and later
				// binds to the same avatar start no load.
				if(LengthUtils.isNotEmpty(cd.userInfo.avatar)){
					new KFriendsMessageTask().execute(array);
					}
			}
			return arg1;
		}
	public static class kFriendsMessageViewBean{
		public ImageView face;
		public TextView name,status,distance;
		public ChatTextView message;
	}
	
    /**
     * Turns the four-element argument array into a result of view, bitmap and the URL it was
     * loaded for.
     */
    public static  class KFriendsMessageTask extends AsyncTask<Object, Object[], Object[]> {
		@Override
		protected Object[] doInBackground(Object... params) {// 0==view
			// Runs on a worker thread. A null result from the network fetch falls back to the
			// default bitmap passed in params[3].
			Bitmap faceBitmap = Tools.getBitmapForNetWithDefaultFace(
					params[1].toString(), (Context) params[2]);
			if (faceBitmap == null) {
				faceBitmap = (Bitmap) params[3];
			}
			Object[] array = new Object[] { params[0], faceBitmap, params[1] };
			return array;
		}

		@Override
		protected void onPostExecute(Object[] result) {
			// Runs on the UI thread, where the view may be changed.
			ImageView iv = (ImageView) result[0];
			// The image is applied only if the view is still bound to the avatar that was loaded.
			if (result[2].equals(iv.getTag())) {
				iv.setImageBitmap((Bitmap) result[1]);
			}
		}

	}
}
