package ru.obretec.mobile.ebs.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads the picture at the address; the placeholder shows while it loads, and instead of it when
 * there is no address or the load fails.
 */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int) {
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageResource(placeholder)
        return
    }
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}
