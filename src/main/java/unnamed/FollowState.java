package unnamed;

/**
 * 一次关注或取消关注的请求（FollowCallback 带着它）
 */
public final class FollowState {
}
