/*
 * Registers a PhoneStateReceiver for the phone-state broadcast, at the highest priority, as soon
 * as it is constructed. The receiver calls the public callback field, which may be set afterwards
 * and is checked for null.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class PhoneStateMonitor {
    public InterruptListener callback;
    public PhoneStateReceiver receiver = new PhoneStateReceiver(this);

    public PhoneStateMonitor(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(this.receiver, intentFilter);
    }
}
