package ru.obretec.ebs.core.api;

public final class BuildConfig {
}
