/*
 * Appends log entries as text lines to a file on external storage, writing them on a background
 * thread so callers do not wait on file I/O. Messages are split as in AndroidLogger, and each
 * piece becomes one line with a timestamp, a one-letter level, the tag and the text. The thread is
 * created in the constructor but started only with the first entry. One lock object guards the
 * thread, the handler and the writer for callers, queued writes and dispose, and after dispose
 * entries are neither posted nor written.
 */
package com.dorrarex.components.logger;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class SimplifiedFileLogger implements AppLogger {
    private static final String logFilePath = Environment.getExternalStorageDirectory() +
            File.separator + "sdk.log";//$NON-NLS-1$
    private Handler handler;
    private HandlerThread handlerThread;
    private FileWriter writer;
    /**
     * Taken by callers, by the queued write runnables and by dispose, so a write never overlaps
     * closing the writer.
     */
    private Object lock = new Object();

    /** Opens the log file for appending; the thread starts with the first entry. */
    public SimplifiedFileLogger() throws IOException {
        // Append mode keeps earlier log content; if opening fails, the IOException propagates and
        // no thread is created.
        writer = new FileWriter(logFilePath, true);
        handlerThread = new HandlerThread("SimplifiedFileLogger");
    }

    @Override
    public void debug(final String tag, final String msg) {
        logChunked(Level.DEBUG, tag, msg);
    }

    @Override
    public void verbose(final String tag, final String msg) {
        logChunked(Level.VERBOSE, tag, msg);
    }

    @Override
    public void info(final String tag, final String msg) {
        logChunked(Level.INFO, tag, msg);
    }

    @Override
    public void error(final String tag, final String msg) {
        logChunked(Level.ERROR, tag, msg);
    }

    @Override
    public void dispose() {
        synchronized (lock) {
            if (handlerThread != null) {
                // quit discards writes still queued, so the last entries before dispose may be
                // lost.
                handlerThread.quit();
                handlerThread = null;
                handler = null;
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                // ignore
            }
            // Cleared even when close failed, so any runnable that still runs finds null and
            // writes nothing.
            writer = null;
        }
    }

    @Override
    public void warn(final String tag, final String msg) {
        logChunked(Level.WARN, tag, msg);
    }

    private void logChunked(Level priority, String tag, String msg) {
        // Same threshold as AndroidLogger: under 4000 characters the message is one entry,
        // otherwise one entry per piece.
        if (msg.length() < 4000) {
            logByLevel(priority, tag, msg);
        } else {
            List<String> messages = splitMessage(msg);
            for (String message : messages) {
                logByLevel(priority, tag, message);
            }
        }
    }

    /**
     * One letter per level; unlike AndroidLogger, ASSERT is written, as "A", and any other level
     * writes nothing.
     */
    private void logByLevel(Level priority, String tag, String msg) {
        switch (priority) {
            case VERBOSE:
                writeEntry("V", tag, msg);
                break;
            case DEBUG:
                writeEntry("D", tag, msg);
                break;
            case INFO:
                writeEntry("I", tag, msg);
                break;
            case WARN:
                writeEntry("W", tag, msg);
                break;
            case ERROR:
                writeEntry("E", tag, msg);
                break;
            case ASSERT:
                writeEntry("A", tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Cuts at each newline, dropping it, then cuts each line into 4000-character pieces. The
     * initial capacity is only a hint: 9000 characters give capacity 2 but three pieces.
     */
    private static List splitMessage(String longMessage) {
        final int maxSplitStringLength = 4000;

        List<String> messages = new ArrayList<String>(longMessage.length() / maxSplitStringLength);

        int nextMessageStartIndex = 0;
        int longMessageLength = longMessage.length();
        while (nextMessageStartIndex < longMessageLength) {
            int endIndex = longMessage.indexOf('\n', nextMessageStartIndex);
            if (endIndex == -1) {
                endIndex = longMessageLength;
            }
            // addChunks returns endIndex, the index of the newline or the message length.
            nextMessageStartIndex = addChunks(longMessage, messages, nextMessageStartIndex, endIndex);

            // Steps past the newline; at the end of the string this moves past the length and ends
            // the loop.
            ++nextMessageStartIndex;
        }

        return messages;
    }

    /**
     * Adds the line from nextMessageStartIndex to endIndex in pieces of at most 4000 characters
     * and returns endIndex. The do-while adds one empty piece for an empty line.
     */
    private static int addChunks(String message, Collection outChunks, int nextMessageStartIndex,
                                 int endIndex) {
        do {
            final int maxSplitStringLength = 4000;
            int endof = Math.min(endIndex, nextMessageStartIndex + maxSplitStringLength);
            outChunks.add(message.substring(nextMessageStartIndex, endof));
            nextMessageStartIndex = endof;
        } while (nextMessageStartIndex < endIndex);
        return nextMessageStartIndex;
    }

    /**
     * Runs only under lock from writeEntry. A HandlerThread can be started once, and the handler
     * == null check there ensures this happens at most once.
     */
    private void startHandler() {
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void writeEntry(final String levelName, final String tag, final String message) {
        synchronized (lock) {

            // The first entry starts the thread; after dispose handlerThread is null, so the
            // thread is never restarted.
            if (handlerThread != null && handler == null) {
                startHandler();
            }

            // The timestamp is taken on the caller's thread, so the line shows when the entry was
            // logged, not when the queued write ran.
            final Date date = new Date();

            if (handlerThread != null && handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            if (writer != null) {
                                try {
                                    // MessageFormat renders the Date in its default date-time
                                    // form, followed by the level letter, tag and text; level "W"
                                    // with tag "Net" gives "<date> W/Net: text".
                                    writer.write(MessageFormat.format(
                                            "{0} {1}/{2}: {3}\n",
                                            date, levelName, tag, message));
                                    // Flushing after every line puts each entry in the file even
                                    // if the process ends before dispose.
                                    writer.flush();
                                } catch (IOException e) {
                                    // ignore
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
