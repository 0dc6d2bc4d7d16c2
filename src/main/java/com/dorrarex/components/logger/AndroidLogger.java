/*
 * Writes log messages to Android's Log at the level of the method called. Messages shorter than
 * 4000 characters go out in one call. Longer ones are cut at newlines and then into pieces of at
 * most 4000 characters, and each piece is a separate Log call with the same tag. dispose holds
 * nothing to release.
 */
package com.dorrarex.components.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AndroidLogger implements AppLogger {

    @Override
    public void debug(String tag, String message) {
        logChunked(Level.DEBUG, tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        logChunked(Level.VERBOSE, tag, message);

    }

    @Override
    public void info(String tag, String message) {
        logChunked(Level.INFO, tag, message);
    }

    @Override
    public void error(String tag, String message) {
        logChunked(Level.ERROR, tag, message);
    }

    @Override
    public void dispose() {
        // Empty
    }

    @Override
    public void warn(String tag, String message) {
        logChunked(Level.WARN, tag, message);
    }

    /**
     * Under 4000 characters the message goes out whole, newlines included; from 4000 on it is
     * split, so a null msg throws here.
     */
    private void logChunked(Level priority, String tag, String msg) {
        if (msg.length() < 4000) {
            logToAndroid(priority, tag, msg);
        } else {
            List<String> messages = splitMessage(msg);
            for (String message : messages) {
                logToAndroid(priority, tag, message);
            }
        }
    }

    /**
     * Only the five levels with a case reach Log; any other Level, such as ASSERT, logs nothing.
     */
    private void logToAndroid(Level priority, String tag, String chunk) {
        switch (priority) {
            case VERBOSE:
                Log.v(tag, chunk);
                break;
            case DEBUG:
                Log.d(tag, chunk);
                break;
            case INFO:
                Log.i(tag, chunk);
                break;
            case WARN:
                Log.w(tag, chunk);
                break;
            case ERROR:
                Log.e(tag, chunk);
                break;
            default:
                break;
        }
    }

    /**
     * Cuts at every newline, dropping the newline itself, then cuts each line into 4000-character
     * pieces. Example: 9000 characters with no newline give pieces of 4000, 4000 and 1000.
     */
    private List splitMessage(String longMessage) {
        List<String> messages = new ArrayList<String>();

        int endIndex;
        int nextMessageStartIndex = 0;

        int longMessageLength = longMessage.length();
        final int maxSplitStringLength = 4000;

        while (nextMessageStartIndex < longMessageLength) {

            endIndex = longMessage.indexOf('\n', nextMessageStartIndex);
            if (endIndex == -1) {
                endIndex = longMessageLength;
            }

            // A do-while runs at least once, so an empty line between two consecutive newlines
            // still adds an empty piece.
            do {
                int endof = Math.min(endIndex, nextMessageStartIndex + maxSplitStringLength);
                messages.add(longMessage.substring(nextMessageStartIndex, endof));
                nextMessageStartIndex = endof;
            } while (nextMessageStartIndex < endIndex);

            // Steps past the newline at endIndex; when the line ended at the end of the string,
            // this moves past the length and ends the loop.
            ++nextMessageStartIndex;
        }

        return messages;
    }
}
