/*
 * Receives the outcome of dispatchPkStatus: either no PK, or a PK's bean.
 */
package unnamed;

import com.iflytek.fightsong.pk.PKBean;

public abstract interface PkStatusListener
{
    public abstract void onNoPk();

    public abstract void onPkStatus(PKBean paramPKBean);
}
