package com.dorrarex.components.utils.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks API that keeps its name for callers outside the SDK. */
@Retention(RetentionPolicy.CLASS)
public @interface PublicAPI {
}
