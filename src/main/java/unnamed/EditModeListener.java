/*
 * Copies the swipe view's open state into the owning adapter's editMode, which getView reapplies
 * to recycled rows and onClick checks before opening a chat.
 */
package unnamed;

/**
 * 同步适配器的编辑状态
 *
 */
final class EditModeListener implements SwipeStateListener {
    /**
     * 所属适配器
     */
    private ChatMessageAdapter owner;

    /**
     * 初始化一个<code>EditModeListener</code>对象
     * @param owner 所属适配器
     */
    EditModeListener(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSwipeStateChanged(boolean editMode) {
        owner.editMode = editMode;
    }

}
