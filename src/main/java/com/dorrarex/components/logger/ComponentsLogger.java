/*
 * Implements the components' Logger interface by forwarding each short-named call to KLog's
 * level-named method with the same tag, message and, where given, throwable. printStackTrace
 * instead turns the throwable into text with KLog.getStackTraceString and passes that text to
 * KLog.logStackTrace. The class keeps no state, so any instance behaves the same.
 */
package com.dorrarex.components.logger;

import com.dorrarex.components.interfaces.Logger;

public class ComponentsLogger implements Logger {

    @Override
    public void d(final String tag, final String msg) {
        KLog.debug(tag, msg);
    }

    @Override
    public void e(final String tag, final String msg) {
        KLog.error(tag, msg);
    }

    @Override
    public void i(final String tag, final String msg) {
        KLog.info(tag, msg);
    }

    @Override
    public void v(final String tag, final String msg) {
        KLog.verbose(tag, msg);
    }

    @Override
    public void w(final String tag, final String msg) {
        KLog.warn(tag, msg);
    }

    /**
     * The overloads that take a Throwable pass it unchanged to KLog's three-argument methods, so
     * KLog decides how it is rendered.
     */
    @Override
    public void d(final String tag, final String msg, final Throwable tr) {
        KLog.debug(tag, msg, tr);
    }

    @Override
    public void e(final String tag, final String msg, final Throwable tr) {
        KLog.error(tag, msg, tr);
    }

    @Override
    public void i(final String tag, final String msg, final Throwable tr) {
        KLog.info(tag, msg, tr);
    }

    @Override
    public void v(final String tag, final String msg, final Throwable tr) {
        KLog.verbose(tag, msg, tr);
    }

    @Override
    public void w(final String tag, final String msg, final Throwable tr) {
        KLog.warn(tag, msg, tr);
    }

    @Override
    public void printStackTrace(final Throwable e) {
        KLog.logStackTrace(KLog.getStackTraceString(e));
    }
}
