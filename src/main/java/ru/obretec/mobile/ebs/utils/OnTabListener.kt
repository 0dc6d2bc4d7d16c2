/*
 * Names a tab selection callback type built on Material's TabLayout listener.
 */
package ru.obretec.mobile.ebs.utils

import com.google.android.material.tabs.TabLayout

/**
 * Adds no members, so implementers supply the selected, unselected and reselected callbacks.
 */
interface OnTabListener : TabLayout.OnTabSelectedListener
