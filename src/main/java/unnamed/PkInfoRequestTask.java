/*
 * Request task for PK info: buildParams sends pkNo from the owning PkInfoRequest, and parseResult
 * turns the response body into a PKBean.
 */
package unnamed;

import com.iflytek.fightsong.pk.PKBean;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

final class PkInfoRequestTask extends BaseRequestTask
{
    private PkInfoRequest request2;

    PkInfoRequestTask(PkInfoRequest request, String paramString)
    {
        super(paramString);
        this.request2 = request;
    }

    @Override
    protected final Object parseResult(BaseResultJson json, boolean paramBoolean, Object paramObject)
    {
        // The flag and the extra argument are ignored; only the JSON body is parsed.
        return (PKBean)FastJson.a(json.body, PKBean.class);
    }

    @Override
    protected final void buildParams(ApiRequest paramApiRequest)
    {
        paramApiRequest.putString("pkNo", this.request2.pkNo);
    }
}
