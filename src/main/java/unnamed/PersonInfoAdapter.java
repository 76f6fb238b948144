/*
 * Fills one list row from personInfo with the name, sex icon, age, distance with the relative
 * location update time, the signature line and the avatar. A reused row brings its holder in its
 * tag, so views are looked up only for new rows. An empty age or signature shows a placeholder
 * string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.views.CircleImageView;

public final class PersonInfoAdapter extends AbstractListAdapter{
	public KtvPersosnInfo personInfo;
	private Context context;
	public PersonInfoAdapter(Context context) {
		super(context);
		this.context = context;
		context.getResources().getDimension(R.dimen.lv_item_divider_height);
	}

	@Override
	public final View getView(View convertView, int groupPosition) {
			PersonViewHolder holder = null;
			if (convertView == null) {
				
				convertView = LayoutInflater.from(context).inflate(R.layout.ktv_item_person_info, null);
				holder = new PersonViewHolder();
				holder.ageText=(TextView) convertView.findViewById(R.id.ageText);
				holder.avatar=(CircleImageView) convertView.findViewById(R.id.avatar);
				holder.nameText=(TextView) convertView.findViewById(R.id.nameText);
				holder.signText=(TextView) convertView.findViewById(R.id.signText);
				holder.locationText=(TextView) convertView.findViewById(R.id.locationText);
				holder.sexIcon=(ImageView) convertView.findViewById(R.id.sexIcon);
				convertView.setTag(holder);
			} else {
				holder = (PersonViewHolder) convertView.getTag();
			}
			// personInfo must be set before getView runs.
			holder.nameText.setText(personInfo.username);
			// Sex 0 shows the male icon; any other value shows the female icon.
			if(personInfo.sex == 0){
				holder.sexIcon.setImageResource(R.drawable.ktv_male);
			}else{
				holder.sexIcon.setImageResource(R.drawable.ktv_female);
			}

			
			if(AppUtils2.isNotEmpty(personInfo.age)){
				holder.ageText.setText(personInfo.age);				
			}else{
				holder.ageText.setText(R.string.age_unknow);	
			}
			// The range text and the formatted update time are joined with " | ".
			holder.locationText.setText(personInfo.range + " | " + AppUtils.formatRelativeTime(personInfo.gisUpdate));
			holder.signText.setText(AppUtils2.isNotEmpty(personInfo.sign) ? personInfo.sign : context.getString(R.string.person_sign_unknow));
			
			ImageCacheManager cacher = ImageCacheManager.getInstance();
			// The avatar loads through the image cache, with the default person icon as fallback.
			cacher.displayImage(personInfo.avatar, holder.avatar, R.drawable.ktv_person_auther_launcher_icon);
			
		return convertView;
	}
}
