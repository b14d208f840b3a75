/*
 * Logger whose five methods all do nothing. Code that needs a Logger can run with output discarded
 * and without checking the logger for null.
 */
package app.logging;

public class NullLogger implements Logger {
    @Override
    public void warn(String filePath, String message) {
    }

    @Override
    public void logException(String filePath, String message, Exception exception) {
    }

    @Override
    public void error(String filePath, String message) {
    }

    @Override
    public void debug(String filePath, String message) {
    }

    @Override
    public void info(String filePath, String message) {
    }
}
