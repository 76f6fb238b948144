/*
 * Fetches the name and avatar of a group whose info is missing from the cache. compute keeps the
 * fetched info in groupInfo, and onResult writes it into the adapter's current holder. When the
 * fetch returns null, the default portrait set by getView stays.
 */
package unnamed;

import com.torbevo.kalaok.entitys.MsgListGroupInfo;

/**
 * 获取群组信息（名字和头像）
 *
 */
final class GroupInfoTask implements ResultTask {

    /**
     * 目标群组信息
     */
    private MsgListGroupInfo groupInfo;

    /**
     * 对应适配器
     */
    private ChatMessageAdapter adapter;

    /**
     * 初始化一个<code>GroupInfoTask</code>对象
     * @param adapter 列表适配器
     */
    GroupInfoTask(ChatMessageAdapter adapter) {
        this.adapter = adapter;
        groupInfo = null;
    }

    @Override
    public Object compute() {
        groupInfo = AppUtils2.fetchGroupInfo(adapter.chatData.groupId);
        // onResult ignores this value; the fetched data reaches it through the groupInfo field.
        return false;
    }

    @Override
    public void onResult(Object result) {
        if (groupInfo != null) {
            adapter.holder.titleText.setText(groupInfo.name);
            ImageCacheManager.getInstance().displayImage(
                    groupInfo.avatar, adapter.holder.avatar,
                    R.drawable.im_discussiongrp_default_portrait);
        }
    }
}
