/*
 * Fetches PK info by number asynchronously; an empty number sends no request, and the callback is
 * never called.
 */
package unnamed;

import com.iflytek.fightsong.pk.PKBean;

public final class PkInfoLoader
{
    public static void requestPkInfo(RequestCallback2<PKBean> paramRequestCallback2, String paramString)
    {
        if (AppUtils2.isEmpty(paramString))
            return;
        AppUtils2.createRequest(new PkInfoRequest(paramString)).executeAsync(paramRequestCallback2);
    }
}
