/*
 * Logging abstraction with five level methods, each taking a filePath tag and a message;
 * logException also carries the Exception.
 */
package app.logging;

public interface Logger {

    void warn(String filePath, String message);

    void logException(String filePath, String message, Exception exception);

    void error(String filePath, String message);

    void debug(String filePath, String message);

    void info(String filePath, String message);
}
