/*
 * Reads the current process's logcat buffer into one string inside an RxJava Single, turning any
 * failure into a readable message.
 */
package ru.obretec.mobile.ebs.domain.dev

import io.reactivex.Single

class DevRuntimeCommandRepository : IDevRuntimeCommandRepository {

    override fun getLogcatOutput(): Single<String> {
        return loadLogcat()
            .onErrorReturn(::logcatErrorMessage)
    }

    private fun loadLogcat(): Single<String> {
        // fromCallable defers the exec until subscription, on the subscriber's scheduler.
        return Single.fromCallable(::readLogcat)
    }

    private fun readLogcat(): String {
        val pid = android.os.Process.myPid()
        // The -d flag dumps the buffer and exits, so readText ends, and --pid limits output to
        // this process.
        val process = Runtime.getRuntime().exec("logcat -d --pid=$pid")
        return try {
            process.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs in finally, so the child process is destroyed even if reading throws.
            process.destroy()
        }
    }

    private fun logcatErrorMessage(throwable: Throwable): String {
        return "Ошибка чтения logcat: ${throwable.message}"
    }
}
