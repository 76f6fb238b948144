package unnamed;

/**
 * 新的MV做好了：我的MV列表要重新取。
 */
public final class RefreshEvent {
}
