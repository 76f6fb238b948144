package unnamed;

/**
 * 聊天页上的子页面的帮手；ChatController 留了它的位置，没有用到它的成员
 */
public final class FragmentHelper {
}
