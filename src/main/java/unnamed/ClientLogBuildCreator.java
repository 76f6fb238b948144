package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.network.ClientLog;

/**
 * Rebuilds a ClientLog.Build from a parcel.
 */
public final class ClientLogBuildCreator implements Parcelable.Creator<ClientLog.Build> {
    @Override
    public final ClientLog.Build createFromParcel(Parcel source) {
        return new ClientLog.Build(source);
    }

    @Override
    public final ClientLog.Build[] newArray(int size) {
        return new ClientLog.Build[size];
    }
}
