/*
 * Shows a list of user profiles parsed from JSON. addItem reads one user object into two records
 * at once: a KFriendInfo of display strings for the row, and a KtvPersosnInfo of raw values that
 * getView stores in the row's holder next to the text. Rows are inflated once, given the shared
 * click listener, and rebound through the KFriendView tag. Users without a picture get a rounded
 * default image made in the constructor.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KFriendInfoAdapter extends BaseAdapter{
	public  List<KFriendInfo>list = new ArrayList<KFriendInfo>();
	private Context context;	
	/**
	 * Set on every newly inflated row. The row view it receives carries a KFriendView tag whose
	 * kpi is the user that row shows.
	 */
	private  View.OnClickListener  mOnClickListener; 
	private Bitmap mDefaultBitmap;
	public KFriendInfoAdapter(Context context,View.OnClickListener onClick) {
		this.context = context;
		mOnClickListener = onClick;
		mDefaultBitmap = Tools.getRoundedCornerBitmapForDefault(context);
	}
	public int getCount() {
		return list.size();
	}
	public Object getItem(int arg0) {
		return arg0;
	}
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {

		KFriendInfo kfi = list.get(position);
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.entercomp_item_userinfo_top, null);
			view.setBackgroundResource(
					R.drawable.list_item_bg);
			// The email field is hidden only when a row is inflated, and recycled rows keep it
			// hidden.
			view.findViewById(R.id.emailtv).setVisibility(View.GONE);
			KFriendView kfv = new KFriendView();
			kfv.username = (TextView) view.findViewById(R.id.nametv);
			kfv.sex = (Button) view.findViewById(R.id.sex_icon);
			kfv.distanceTime = (TextView) view.findViewById(R.id.birthdaytv);
			kfv.sign = (TextView) view.findViewById(R.id.signtv);
			kfv.popularity = (TextView) view.findViewById(R.id.popularitytv);
			kfv.strength = (TextView) view.findViewById(R.id.strengthtv);
			kfv.face = (ImageView) view.findViewById(R.id.faceiv);
			view.setTag(kfv);
			view.setOnClickListener(mOnClickListener);
		}
		KFriendView kfv = (KFriendView) view.getTag();
		// The sex button's selected state carries the gender and its text the age. Age stays null
		// when the JSON had no birthday.
		kfv.sex.setSelected(kfi.sex);
		kfv.sex.setText(kfi.age);
		if (kfi.face == null) {
			kfv.face.setImageBitmap(mDefaultBitmap);
		} else {
			kfv.face.setImageBitmap(kfi.face);
		}
		kfv.sign.setText(kfi.sign);
		kfv.username.setText(kfi.username);
		kfv.popularity.setText(kfi.populartiry);
		kfv.strength.setText(kfi.strength);
		kfv.distanceTime.setText(kfi.distanceTime);
		// Updated on each bind so the tag of a recycled row points to the user it now shows.
		kfv.kpi = kfi.kpi;
		return view;
	}
	/**
	 * Reads uid and username as required keys, and every other field only when it is present and
	 * not null.
	 */
	public void addItem(   
			JSONObject json, Bitmap bitmap ) {
		KtvPersosnInfo kpi = new KtvPersosnInfo();
		KFriendInfo kfi = new KFriendInfo();
		try {
			kfi.uid = String.valueOf(json.getInt("uid"));
			kpi.uid = json.getInt("uid");
			kfi.username = json.getString("username");
			kpi.username = kfi.username;
			// Only the string "0" maps to false; any other value gives true.
			if ("0".equals(json.getString("sex"))) {
				kfi.sex = false;
			} else {
				kfi.sex = true;
			}
			kfi.face = bitmap;
			if (!json.isNull("birthday")) {// birthday
				long bir = json.getLong("birthday");
				kfi.age = Tools.getAgeForSercet(bir * 1000L);
				kpi.age = kfi.age;
				kpi.birthday = json.getLong("birthday");
				kpi.constellation = Tools
						.getConstellationDate(kpi.birthday * 1000L);
			}
			if (!json.isNull("avatar")) {// avatar
				kpi.avatar = json.getString("avatar");
			}
			if (!json.isNull("sign")) {// sign
				kfi.sign = json.getString("sign");
				kpi.sign = kfi.sign;
			}
			if (!json.isNull("popularity")) {// populartiry
				kfi.populartiry = String.format(context
						.getString(R.string.room_userinfo_popular),
						json.getInt("popularity"));
				kpi.popularity = json.getInt("popularity");
			}
			if (!json.isNull("strength")) {// strength
				kfi.strength = String.format(
						context.getString(R.string.room_userinfo_strength),
						json.getInt("strength"));
				kpi.strength = json.getInt("strength");
			}
			// Without a range the distance text stays empty. With both range and gisUpdate it
			// becomes the range, a bar and the formatted update time, so a range of "300" gives
			// "300|" followed by that time.
			String range = "";
			if (!json.isNull("range")) {// 距离
				range = json.getString("range");
				kpi.range = range;
				if (!json.isNull("gisUpdate")) {
					range = range + "|";
					range = range
							+ Tools.formatCreateTime(json
									.getLong("gisUpdate"));
					kpi.gisUpdate = json.getLong("gisUpdate");
				}
			}
			kfi.distanceTime = range;
			kfi.kpi = kpi;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Also runs after a JSONException: the item is added with whatever fields were read before
		// the failure, and its kpi stays null because it is assigned last.
		list.add(kfi);
}
	public static class KFriendView {
		public TextView username, sign, popularity, strength, distanceTime;
		public Button sex;
		public ImageView face;
		public KtvPersosnInfo kpi;

	}

	/**
	 * Display-ready values for one row; populartiry and strength already hold formatted text.
	 */
	public static class KFriendInfo {
		public String uid, username, age;
		public boolean sex;
		public Bitmap face;
		public String sign, populartiry, strength, distanceTime;
		public KtvPersosnInfo kpi;
	}
}
