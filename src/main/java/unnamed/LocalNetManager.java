package unnamed;

import com.torbevo.kalaok.utils.Const;

/**
 * Whether requests go through the HTTP proxy that the system names (Const.PROXY_HOST).
 */
public final class LocalNetManager {
    private static final LocalNetManager instance = new LocalNetManager();

    public boolean proxyEnabled = Const.PROXY_HOST != null && Const.PROXY_HOST.length() > 0;

    public static LocalNetManager getInstance() {
        return instance;
    }
}
