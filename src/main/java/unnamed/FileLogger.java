/*
 * Appends timestamped lines to one text file per day under .flog on external storage. log goes
 * through a singleton created on first use to writeLog, which writes only when the log directory
 * already exists. getLogFile builds the yyyy-MM-dd.txt name and creates the file when
 * logFileExists finds no entry with that name. The start, stop, init, enable, disable and release
 * methods have empty bodies, so calling them has no effect. stackTraceToString is a separate
 * helper that turns a Throwable's stack trace into text.
 */
package unnamed;

import android.os.Environment;

import com.iflytek.utils.SDCardManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileLogger {
    private static FileLogger instance;
    /**
     * Resolved once, at class load, from the external storage root. The trailing slash lets file
     * names be appended directly.
     */
    private static String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.flog/";

    public static FileLogger getInstance() {
        if (instance == null) {
            instance = new FileLogger();
        }
        return instance;
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void init() {
    }

    public static void log(String message) {
        getInstance().writeLog(message);
    }

    public static void disable() {
    }

    public static void enable() {
    }

    public static void release() {
    }

    public final void writeLog(String message) {
        // Nothing is logged until the .flog directory exists.
        if (new File(logDirectory).exists()) {
            File f = getLogFile();
            FileOutputStream fos = null;
            try {
                // Opened in append mode so each call adds to the day's file. Each entry is the
                // locale-formatted date, a tab, the message and CRLF, all encoded as GBK.
                fos = new FileOutputStream(f, true);
                fos.write((new Date().toLocaleString() + "\t" + message).getBytes("gbk"));
                fos.write("\r\n".getBytes("gbk"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private File getLogFile() {
        // Returns null when SDCardManager reports that storage is not mounted.
        if (!SDCardManager.isMounted()) {
            return null;
        }
        File logDir = new File(logDirectory);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        // Formatted in the default time zone, so the day boundary follows the device's local
        // midnight.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File logFile = new File(logDirectory + timestamp + ".txt");
        if (!logFileExists(logFile)) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logFile;
    }

    private static boolean logFileExists(File fileToCheck) {
        boolean exists = false;
        // Searches the directory listing rather than testing the file itself. Listed names are
        // trimmed and compared case-insensitively.
        File[] listFiles = new File(logDirectory).listFiles();
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            if (listFiles[i].getName().trim().equalsIgnoreCase(fileToCheck.getName())) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    /**
     * Returns an empty string for null; otherwise the full printStackTrace output, including any
     * causes.
     */
    public static String stackTraceToString(Throwable throwable) {
        String result = "";
        if (throwable != null) {
            StringWriter writer = new StringWriter();
            throwable.printStackTrace(new PrintWriter(writer));
            result = writer.toString();
        }
        return result;
    }
}
