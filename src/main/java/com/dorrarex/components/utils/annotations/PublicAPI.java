package com.dorrarex.components.utils.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the SDK's public API. */
@Retention(RetentionPolicy.CLASS)
public @interface PublicAPI {
}
