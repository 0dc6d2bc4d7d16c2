package ru.obretec.mobile.ebs.ext

import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Tells the user of a failure from any thread. The application context can host no dialog, so
 * the message shows as a toast.
 */
fun Context.showErrorDialog(message: String) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}

/**
 * Loads each icon into Glide's cache, so the screens that show them need no network; blank links
 * are skipped. Completes when every download is done and fails with the first failure.
 */
fun Context.preDownloadIcons(urls: List<String>): Completable =
    Completable.merge(
        urls.filter { it.isNotBlank() }.distinct().map { url ->
            Completable.fromFuture(Glide.with(applicationContext).downloadOnly().load(url).submit())
                .subscribeOn(Schedulers.io())
        }
    ).observeOn(AndroidSchedulers.mainThread())
