package unnamed;

/**
 * 要求页面关闭
 */
public final class FinishEvent {
}
