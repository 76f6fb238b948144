/*
 * Fills a PersonalCardDialog from the user-info reply. On code 100 it unlocks the card's action
 * buttons. It parses the body into both UserInfo and KtvPersosnInfo, then sets avatar, name, age,
 * gender icon, button labels, signature and follow label. Any other code shows a failure toast and
 * leaves the buttons locked.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.onlinektv.usercard.PersonalCardEntrance;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.Date;

final class UserInfoResultCallback implements RequestView {
	private PersonalCardDialog card;

	UserInfoResultCallback(PersonalCardDialog personalcarddialog) {
		card = personalcarddialog;
	}

	@Override
	public final boolean isViewReady() {
		return true;
	}

	@Override
	public final void showResult(BaseResultJson baseresultjson) {
		int code = baseresultjson.code;
		if (code == 100){
			card.avatarButton.setClickable(true);
			card.sendGiftButton.setClickable(true);
			card.followButton.setClickable(true);
			card.inviteButton.setClickable(true);
			card.chatButton.setClickable(true);

			card.userInfo = JSONObject.parseObject(baseresultjson.body,
					UserInfo.class);
			// A parsed uid of -101 is pushed into the session via UserSession.update.
			if (card.userInfo != null && -101 == card.userInfo.uid){
				UserSession.update(card.userInfo);
			}
			// The same body is parsed a second time into the type that ChatActivity receives when
			// chat is opened.
			card.personInfo = JSONObject.parseObject(baseresultjson.body,
					KtvPersosnInfo.class);
			if (card.userInfo != null)// 加载指定用户的数据
			{

				ImageCacheManager.getInstance().displayImage(
						card.userInfo.avatar, card.avatarView,
						R.drawable.default_avatar);
				card.nicknameView.setText(card.userInfo.username);
				// A birthday of 0 shows the keep-secret text. Any other value is in seconds and is
				// scaled to milliseconds for the age calculation; for example, 1000 becomes
				// 1,000,000 ms.
				if(card.userInfo.birthday==0L){
					card.birthdayView.setText(card.activity.getString(R.string.keepSecret));
				}else{
					card.birthdayView.setText(""+AppUtils.getAge(new Date(card.userInfo.birthday*1000L)));
					
				}
				// Sex 0, 1 and any other value each pick their own icon and a matching pair of
				// labels for the invite and chat buttons.
				if (card.userInfo.sex == 0){
					card.genderIcon.setImageResource(R.drawable.res_7f02038d);
					card.inviteButton.setText("公开对她说");
					card.chatButton.setText("悄悄对她说");
				}else if (card.userInfo.sex == 1){
					card.genderIcon.setImageResource(R.drawable.res_7f02016d);
					card.inviteButton.setText("公开对他说");
					card.chatButton.setText("悄悄对他说");
				}else{
					card.genderIcon.setImageResource(R.drawable.res_7f020277);
					card.inviteButton.setText("公开对TA说");
					card.chatButton.setText("悄悄对TA说");
				}

				// For XIAOHUAN this replaces the chat label just set, restoring the label chosen
				// in the card's constructor.
				if(card.entrance == PersonalCardEntrance.XIAOHUAN){
					card.chatButton.setText(card.activity.getString(R.string.text_apply_sug));
				}
				if (AppUtils2.isNotEmpty(card.userInfo.sign)){
					card.signatureView
					.setText(card.userInfo.sign);

				}else{
					card.signatureView
					.setText(card.activity
							.getString(R.string.no_sign));

				}

				// The follow label is set last, from the relation type in the parsed info.
				card.updateFollowLabel(card.userInfo.type);
			}
		}else{
			ToastUtil.showToast("获取用户信息失败");
		}
		

	}
}
