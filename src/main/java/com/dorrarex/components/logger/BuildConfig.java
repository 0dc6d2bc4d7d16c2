package com.dorrarex.components.logger;

public final class BuildConfig {
}
