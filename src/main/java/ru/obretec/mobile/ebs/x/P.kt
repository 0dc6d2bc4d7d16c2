package ru.obretec.mobile.ebs.x
@kotlinx.parcelize.Parcelize
data class P(val a: Int) : android.os.Parcelable
