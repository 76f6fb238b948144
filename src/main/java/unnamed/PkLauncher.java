/*
 * Entry points for PK sessions: startPkActivity registers PkStatusManager on both event buses and
 * opens the PK screen, and dispatchPkStatus maps a fetched PKBean onto a PkStatusListener
 * callback.
 */
package unnamed;

import com.torbevo.kalaok.activitys.KtvApplication;

import android.content.Context;

import com.iflytek.fightsong.pk.MainPkActivity;
import com.iflytek.fightsong.pk.PKBean;
import com.iflytek.fightsong.pk.main.EPkMsgStatus;

public final class PkLauncher {
    /**
     * Unregistering first means calling this twice never adds the manager twice. It is registered
     * even when pkNo is empty, also on the bus that the room's commands arrive on (AppHub).
     */
    public static void startPkActivity(String pkNo, Context paramContext) {
        PkStatusManager localWorkFlowManager = PkStatusManager.getInstance();
        KtvApplication.getInstance().eventBus.unregister(localWorkFlowManager);
        KtvApplication.getInstance().eventBus.register(localWorkFlowManager);
        EventBusHolder.getInstance().bus.unregister(localWorkFlowManager);
        EventBusHolder.getInstance().bus.register(localWorkFlowManager);
        if (AppUtils2.isEmpty(pkNo)) {
            return;
        }
        MainPkActivity.start(paramContext, pkNo);
    }

    public PkInfoLoader pkInfoLoader;
    public PollState pkStatusHolder;

    public PkLauncher() {
        this.pkStatusHolder = new PollState();
    }


    /**
     * A null bean or an empty PK number goes to onNoPk, a cancelled or ended status goes to
     * onPkStatus, and a stopped status goes to onNoPk; any other status calls no listener method.
     * For example, a bean whose status equals STATUS_END reaches onPkStatus, while one with
     * STATUS_STOP reaches onNoPk.
     */
    public static void dispatchPkStatus(PkStatusListener paramPkStatusListener, PKBean paramPKBean) {
        if ((paramPKBean == null) || (AppUtils2.isEmpty(paramPKBean.getPkNo()))) {
            paramPkStatusListener.onNoPk();
            return;
        }
        if ((paramPKBean.getStatus().equals(EPkMsgStatus.STATUS_CANCEL.getStatus())) || (paramPKBean.getStatus().equals(EPkMsgStatus.STATUS_END.getStatus()))) {
            paramPkStatusListener.onPkStatus(paramPKBean);
            return;
        }
        if (paramPKBean.getStatus().equals(EPkMsgStatus.STATUS_STOP.getStatus())) {
            paramPkStatusListener.onNoPk();
        }
    }
}
