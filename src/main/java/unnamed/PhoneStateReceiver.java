/*
 * Reacts to phone-state broadcasts by reading the current call state from TelephonyManager. When a
 * call is ringing or off hook it calls the owning monitor's InterruptListener, if one is set. Idle
 * and other states return without notifying anyone.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public final class PhoneStateReceiver extends BroadcastReceiver {
    private PhoneStateMonitor owner;

    PhoneStateReceiver(PhoneStateMonitor monitor) {
        this.owner = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        StringBuilder stringBuilder = new StringBuilder("[Broadcast]");
        stringBuilder.append(action);
        FileLogger.disable();
        // Only the phone-state action is handled; any other action falls through with no effect.
        if (action.equals("android.intent.action.PHONE_STATE")) {
            FileLogger.disable();
            String incomingNumber = intent.getStringExtra("incoming_number");
            // The state comes from TelephonyManager, looked up by the service name phone, rather
            // than from the broadcast's state extra.
            switch (((TelephonyManager) context.getSystemService("phone")).getCallState()) {
                case TelephonyManager.CALL_STATE_IDLE:
                    stringBuilder = new StringBuilder("[Broadcast]电话挂断=");
                    stringBuilder.append(incomingNumber);
                    FileLogger.disable();
                    return;
                case TelephonyManager.CALL_STATE_RINGING:
                    // Ringing and off-hook both notify. A ringing call that is then answered sends
                    // two broadcasts, so onInterrupt runs twice.
                    if (this.owner.callback != null) {
                        this.owner.callback.onInterrupt();
                    }
                    stringBuilder = new StringBuilder("[Broadcast]等待接电话=");
                    stringBuilder.append(incomingNumber);
                    FileLogger.disable();
                    return;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (this.owner.callback != null) {
                        this.owner.callback.onInterrupt();
                    }
                    stringBuilder = new StringBuilder("[Broadcast]通话中=");
                    stringBuilder.append(incomingNumber);
                    FileLogger.disable();
                    return;
                default:
                    return;
            }
        }
    }
}
