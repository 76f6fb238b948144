/*
 * Renders one nearby discount offer as a list row in the BaseListItem pattern. createHolder finds
 * the title, KTV name, time and picture views and hides the contest-state view. bindView fills
 * them from the NearbyDiscountInfo given at construction. Times in the info are seconds and are
 * multiplied by 1000 before formatting.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.entitys.NearbyDiscountInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class NearbyDiscountItem extends BaseListItem {
    private SimpleDateFormat dateFormat;
    public NearbyDiscountInfo info;

    public NearbyDiscountItem(Context context, NearbyDiscountInfo info) {
        this.dateFormat = new SimpleDateFormat("yyyy年M月dd日 HH:mm", Locale.CHINA);
        this.context = context;
        this.info = info;
    }

    /**
     * Converts seconds to milliseconds and formats as yyyy-MM-dd HH:mm in the default locale and
     * time zone; l = 90 formats the instant 90000 ms after the epoch.
     */
    private static String formatTime(long l) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1000L * l));
    }

    @Override
    public final View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.ktv_action_item, (ViewGroup) null);
    }

    @Override
    public final Object createHolder(View view) {
        NearbyDiscountHolder holder = new NearbyDiscountHolder();
        holder.ktvNameText = (TextView) view.findViewById(R.id.ktvName);
        holder.picture = (ImageView) view.findViewById(R.id.photo);
        holder.titleText = (TextView) view.findViewById(R.id.summary);
        holder.timeText = (TextView) view.findViewById(R.id.actionTime);
        view.findViewById(R.id.contestState).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public final void bindView(View view, Object o, int n, ViewGroup viewGroup) {
        NearbyDiscountHolder holder = (NearbyDiscountHolder) o;
        // After the ×1000 any begin time of 1 second or more passes the >10 check. Only 0 or
        // negative values leave actionTime as it was.
        long beginTime = info.beginTime * 1000L;
        if (beginTime > 10L) {
            info.actionTime = dateFormat.format(new Date(beginTime));
        }
        holder.titleText.setText(info.title);
        holder.ktvNameText.setText(info.ktvName);
        // Each end of the range is formatted on its own and joined as "begin~end".
        holder.timeText.setText(formatTime(info.beginTime) + "~" + formatTime(info.endTime));
        NearbyDiscountInfo discountInfo = info;
        ImageView imageView = holder.picture;
        // Types 0 and 1 each pass their own placeholder drawable. Any other type leaves the
        // ImageView as it was.
        if (discountInfo.type == 0) {
            ImageCacheManager.getInstance().displayImage(discountInfo.pic, imageView, R.drawable.res_7f020397);
        } else if (discountInfo.type == 1) {
            ImageCacheManager.getInstance().displayImage(discountInfo.pic, imageView, R.drawable.res_7f02023e);
        }
    }
}
