/*
 * Logger implementation that forwards every call to android.util.Log. It passes the filePath
 * argument as the log tag and maps each level to the matching Log method.
 */
package app.logging;

import android.util.Log;

public class AndroidLogger implements Logger{

    @Override
    public void warn(String filePath, String message) {
        Log.w(filePath, message);
    }

    @Override
    public void logException(String filePath, String message, Exception exception) {
        Log.e(filePath, message, exception);
    }

    @Override
    public void error(String filePath, String message) {
        Log.e(filePath, message);
    }

    @Override
    public void debug(String filePath, String message) {
        Log.d(filePath, message);
    }

    @Override
    public void info(String filePath, String message) {
        Log.i(filePath, message);
    }
}
