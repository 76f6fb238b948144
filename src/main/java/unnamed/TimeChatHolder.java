/*
 * Binds a time separator row: data.updataTime is read as epoch milliseconds and formatted with
 * pattern MM.dd H:mm in the China locale and the default time zone.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.chat.entitys.ChattingData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 时间
 */
public final class TimeChatHolder extends ChatViewHolder {
    private TextView timeView;

    public TimeChatHolder(Context context, Map<String, Drawable> resMap, ChatController controller) {
        super(context, resMap, controller);
    }

    @Override
    public final void initViews(View view) {
        timeView = (TextView) view.findViewById(R.id.message_time_text);
    }

    @Override
    public final void bindData(final ChattingData data, int position) {
        // Month and day are zero-padded but the hour is not, so 5 March at 09:07 shows as 03.05
        // 9:07.
        timeView.setText(new SimpleDateFormat("MM.dd H:mm", Locale.CHINA).format(new Date(data.updataTime)));
    }
}
