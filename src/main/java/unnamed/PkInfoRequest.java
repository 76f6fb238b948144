/*
 * Holds the PK number and builds a task for the getPkInfo endpoint that reads that number.
 */
package unnamed;

import com.iflytek.fightsong.pk.PKBean;

public final class PkInfoRequest
        implements RequestFactory<PKBean>
{
    String pkNo;

    public PkInfoRequest(String pkNo)
    {
        this.pkNo = pkNo;
    }

    @Override
    public final BaseRequestTask<PKBean> create()
    {
        return new PkInfoRequestTask(this, "getPkInfo");
    }
}
