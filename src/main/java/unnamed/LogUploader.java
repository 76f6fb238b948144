package unnamed;

import java.util.Map;

/**
 * Sends one tracking event to the server (service clientLog) off the UI thread; a failed send is
 * dropped.
 */
public final class LogUploader {
    private LogUploader() {
    }

    public static void send(final String sendPath, final Map<String, String> params) {
        final ApiRequest request = new ApiRequest("clientLog");
        request.putString("path", sendPath);
        for (Map.Entry<String, String> e : params.entrySet()) {
            request.putString(e.getKey(), e.getValue());
        }
        new BackgroundTask<Void>().executeTask(new TaskAction<Void>() {
            @Override
            public void execute() {
                ApiClient.execute(request);
            }
        });
    }
}
