/*
 * ICertRepository implementation that holds an Android Context and declares nothing else.
 */
package ru.obretec.mobile.ebs.domain.kaspersky.selfDefense.repository

import android.content.Context

class FileCertRepository (
  private val context: Context
) : ICertRepository
