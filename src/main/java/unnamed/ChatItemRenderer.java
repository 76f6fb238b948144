package unnamed;

import android.view.View;

import com.iflytek.chat.entitys.ChattingData;

/**
 * initViews is called once with the inflated item view before any bindData call. bindData may be
 * called again on the same views.
 */
public interface ChatItemRenderer {

    /**
     * 初始化ui
     *
     * @param view 条目视图
     */
    void initViews(View view);

    /**
     * 绑定显示ui展示数据
     *
     * @param chattingData 消息数据
     * @param position     条目位置
     */
    void bindData(ChattingData chattingData, int position);
}
