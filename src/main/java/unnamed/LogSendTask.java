package unnamed;

import com.iflytek.network.ClientLog;

import java.util.Map;

/**
 * Writes a tracking event to the local request log (FileLogger) on the worker thread.
 */
public final class LogSendTask implements TaskAction<Void> {
    private ClientLog log;
    private Map<String, String> params;

    public LogSendTask(ClientLog log, Map<String, String> params) {
        this.log = log;
        this.params = params;
    }

    @Override
    public final void execute() {
        FileLogger.log("埋点：" + params);
    }
}
