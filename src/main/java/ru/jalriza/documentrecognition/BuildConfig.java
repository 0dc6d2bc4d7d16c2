package ru.jalriza.documentrecognition;

public final class BuildConfig {
}
