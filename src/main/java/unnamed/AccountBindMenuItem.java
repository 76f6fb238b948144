/*
 * Builds and drives the side-menu row for account binding. getView inflates the row only once and
 * caches its views. On every call it then sets the email and phone icons from
 * UserSession.currentUser and runs refreshStatus, which picks the title and badge from whether all
 * four of QQ, Sina, email and phone are filled. The QQ and Sina icons change only through their
 * own update methods. A click opens the login screen when ToastUtil.isLoggedIn() is false, and the
 * binding screen otherwise.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ui.HomeFragmentActivity;
import com.torbevo.kalaok.activitys.AccountBindActivity;
import com.torbevo.kalaok.activitys.KtvApplication;
import com.torbevo.kalaok.activitys.LoginActivity;

// 帐号绑定菜单项
public final class AccountBindMenuItem implements MenuItem
{
	private View root;

	/**
	 * Made visible by refreshStatus only when all four bindings are present, and hidden otherwise.
	 */
	private ImageView badgeIcon;

	// 标题控件
	private TextView titleLabel;

	// 帐号已绑定的渠道反馈图标
	private ImageView qqIcon;
	/**
	 * The four state icons stay null until getView first inflates the row.
	 */
	private ImageView sinaIcon;
	private ImageView emailIcon;
	private ImageView phoneIcon;

	public final void updateEmailIcon(String email)
	{
		// 更新Email帐号绑定状态图标
		setIconByState(emailIcon, email, R.drawable.email_bind, R.drawable.email_unbind);
	}

	public final void updatePhoneIcon(String phone)
	{
		// 更新手机帐号绑定状态图标
		setIconByState(phoneIcon, phone, R.drawable.mobile_bind, R.drawable.mobile_unbind);
	}

	public final void updateQqIcon(String qq)
	{
		// 更新QQ帐号关联状态图标
		setIconByState(qqIcon, qq, R.drawable.qq_state_on, R.drawable.qq_state_off);
	}

	public final void updateSinaIcon(String sina)
	{
		// 更新新浪帐号关联状态图标
		setIconByState(sinaIcon, sina, R.drawable.sina_state_on, R.drawable.sina_state_off);
	}

	// 设置绑定状态图标
	private static void setIconByState(ImageView icon, String userInfo, int stateOnId, int stateOffId)
	{
		// Because of this guard, update calls made before getView are dropped, not kept for later.
		if (icon != null)
		{
			// Any value that StrUtils.isNotEmpty rejects shows the "off" image for that channel.
			if (StrUtils.isNotEmpty(userInfo))
			{
				icon.setImageResource(stateOnId);
			}
			else
			{
				icon.setImageResource(stateOffId);
			}
		}
	}

	@Override
	public View getView()
	{
		if (this.root == null)
		{
			// Inflated with the application context and no parent, then reused on every later
			// getView call.
			this.root = LayoutInflater.from(KtvApplication.getInstance()).inflate(R.layout.sliding_menu_item_default, null);
			this.root.setBackgroundResource(R.drawable.bg_sliding_menu_item_auto);

			this.titleLabel = (TextView) this.root.findViewById(R.id.sliding_menu_title_label);
			this.titleLabel.setText(R.string.bind_account);
			Drawable drawable = KtvApplication.getInstance().getResources().getDrawable(R.drawable.account_bind);
			this.titleLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

			this.emailIcon = (ImageView) this.root.findViewById(R.id.email_state);
			this.phoneIcon = (ImageView) this.root.findViewById(R.id.phone_state);
			this.qqIcon = (ImageView) this.root.findViewById(R.id.qq_state);
			this.sinaIcon = (ImageView) this.root.findViewById(R.id.sina_state);
			this.badgeIcon = (ImageView) this.root.findViewById(R.id.bind_icon);

			// These icons are made visible only on the first inflate; later calls change only
			// their images.
			this.emailIcon.setVisibility(View.VISIBLE);
			this.phoneIcon.setVisibility(View.VISIBLE);
			this.qqIcon.setVisibility(View.VISIBLE);
			this.sinaIcon.setVisibility(View.VISIBLE);
		}

		// Runs on every getView call, so the email and phone icons follow the current user each
		// time the menu is built.
		updateEmailIcon(UserSession.currentUser.email);
		updatePhoneIcon(UserSession.currentUser.phone);

		// Called after the views exist, so its null guard passes here.
		refreshStatus();

		return this.root;
	}

	@Override
	public void onClick(HomeFragmentActivity sm)
	{
		if (!ToastUtil.isLoggedIn())
		{
			Intent login = new Intent(sm, LoginActivity.class);
			sm.startActivity(login);
		}
		else
		{
			AccountBindActivity.start(sm);
		}
	}

	public final void refreshStatus()
	{
		// Returns silently before getView has inflated the row.
		if (this.badgeIcon == null || this.titleLabel == null)
			return;

		// 判断是否已绑定帐号
		if (StrUtils.isNotEmpty(UserSession.currentUser.qq_uid)
				&& StrUtils.isNotEmpty(UserSession.currentUser.sina_uid)
				&& StrUtils.isNotEmpty(UserSession.currentUser.email)
				&& StrUtils.isNotEmpty(UserSession.currentUser.phone))
		{
			// Example: if qq_uid, sina_uid and email are set but phone is empty, the else branch
			// runs, so the badge is hidden and the title reads bind_account.
			this.badgeIcon.setVisibility(View.VISIBLE);

			// [修改样式] 已绑定帐号 -> 补充基本资料
			this.titleLabel.setText(R.string.update_basic_info);
		}
		else
		{
			this.badgeIcon.setVisibility(View.GONE);

			// [恢复样式] 未绑定帐号 -> 绑定账号
			this.titleLabel.setText(R.string.bind_account);
		}
	}
}
