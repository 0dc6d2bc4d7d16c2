/*
 * Level-named logging calls, each taking a tag and a message, plus dispose to release the logger.
 */
package com.dorrarex.components.logger;

public interface AppLogger {

    void debug(String tag, String msg);

    void verbose(String tag, String msg);

    void info(String tag, String msg);

    void error(String tag, String msg);

    void dispose();

    void warn(String tag, String msg);
}
