/*
 * Renders one contest ranking entry as a list row. createView inflates the row layout and
 * createHolder looks up its child views once. Each bindView call then copies fields of the
 * ContestRankEntity given at construction into those views, choosing a sex icon, an age or
 * fallback text, a split score, an avatar and a badge visibility.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.data.action.ContestRankEntity;
import com.torbevo.kalaok.views.CircleImageView;

import java.util.Date;

public final class ContestRankItem extends BaseListItem
{
    /**
     * Entry this row shows; bindView reads it on each call, so a changed entry appears on the next
     * rebind.
     */
    public ContestRankEntity rankEntity;
    
    public ContestRankItem(Context context, ContestRankEntity rankEntity) {
        super(context);
        this.rankEntity = rankEntity;
    }
    
    @Override
    public final View createView(final Context context, final ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.contest_rank_item, (ViewGroup)null);
    }
    
    @Override
    public final Object createHolder(final View view) {
        final ContestRankHolder holder = new ContestRankHolder();
        holder.birthdayText = (TextView)view.findViewById(R.id.personAge);
        holder.avatar = (CircleImageView)view.findViewById(R.id.photo);
        holder.nameText = (TextView)view.findViewById(R.id.psersonName);
        holder.songNameText = (TextView)view.findViewById(R.id.singSong);
        holder.scoreIntText = (TextView)view.findViewById(R.id.constellation);
        holder.scoreDecimalText = (TextView)view.findViewById(R.id.pointscore);
        holder.rankText = (TextView)view.findViewById(R.id.order);
        holder.sexIcon = (ImageView)view.findViewById(R.id.sexBg);
        holder.badgeText = (TextView)view.findViewById(R.id.vodUserTv);
        return holder;
    }
    
    @Override
    public final void bindView(final View view, final Object o, final int n, final ViewGroup viewGroup) {
        final ContestRankHolder holder = (ContestRankHolder)o;
        // The empty-string prefix turns the rank into text, so setText receives a CharSequence.
        holder.rankText.setText((CharSequence)("" + this.rankEntity.rank));
        holder.rankText.setBackgroundResource(R.drawable.res_7f020040);
        holder.nameText.setText((CharSequence)this.rankEntity.username);
        // Sex 0 and 1 each pick their own drawable; any other value, negative ones included, gets
        // the third.
        final int sex = this.rankEntity.sex;
        if (sex == 0) {
            holder.sexIcon.setBackgroundResource(R.drawable.res_7f02038d);
        }
        else if (1 == sex) {
            holder.sexIcon.setBackgroundResource(R.drawable.res_7f02016d);
        }
        else {
            holder.sexIcon.setBackgroundResource(R.drawable.res_7f020277);
        }
        // Birthday is in seconds and is multiplied by 1000 for Date's milliseconds, so 86400
        // becomes 86400000 ms. A value of 0 or less leaves s null, and the row then shows the
        // keepSecret string instead of an age.
        String s = null;
        if (this.rankEntity.birthday > 0L) {
            s = "" + AppUtils.getAge(new Date(1000L * this.rankEntity.birthday));
        }
        if (StrUtils.isNotEmpty(s)) {
            holder.birthdayText.setText((CharSequence)s);
        }
        else {
            holder.birthdayText.setText(R.string.keepSecret);
        }
        // Part 0 of splitScore's result gets a trailing dot and part 1 goes to the decimal view;
        // if it returns "85" and "5", the row shows "85." and "5". The result must have at least
        // two parts.
        if (StrUtils.isNotEmpty(String.valueOf(this.rankEntity.score))) {
            final String[] scoreParts = ToastUtil.splitScore(String.valueOf(this.rankEntity.score));
            holder.scoreIntText.setText((CharSequence)(scoreParts[0] + "."));
            holder.scoreDecimalText.setText((CharSequence)scoreParts[1]);
        }
        else {
            holder.scoreIntText.setText((CharSequence)"");
            holder.scoreDecimalText.setText((CharSequence)"");
        }
        holder.songNameText.setText((CharSequence)this.rankEntity.songName);
        final CircleImageView avatar = holder.avatar;
        // With an avatar URL the image cache receives defaultAvatar along with it; without one the
        // default is set directly, so a reused row does not keep the previous user's picture.
        final boolean hasAvatar = StrUtils.isNotEmpty(this.rankEntity.avatar);
        final int defaultAvatar = R.drawable.res_7f020202;
        if (hasAvatar) {
            ImageCacheManager.getInstance().displayImage(this.rankEntity.avatar, avatar, defaultAvatar);
        }
        else {
            avatar.setImageResource(defaultAvatar);
        }
        // The badge is visible only for uid 0 or 1. Both branches set visibility because the row
        // view can be reused.
        if (this.rankEntity.uid != 1 && this.rankEntity.uid != 0) {
            holder.badgeText.setVisibility(View.GONE);
        }
        else {
            holder.badgeText.setVisibility(View.VISIBLE);
        }
    }
}
