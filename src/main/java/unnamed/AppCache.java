package unnamed;

/**
 * 应用的缓存（AppUtils2.appCache 的类型）
 */
public class AppCache {
}
