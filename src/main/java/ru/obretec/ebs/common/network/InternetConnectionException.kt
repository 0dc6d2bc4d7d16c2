package ru.obretec.ebs.common.network

import java.io.IOException

/**
 * An IOException, so OkHttp and Retrofit pass it to the caller as a network failure.
 */
class InternetConnectionException : IOException("No internet connection")
