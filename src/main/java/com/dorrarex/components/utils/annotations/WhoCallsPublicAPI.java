package com.dorrarex.components.utils.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class that the public API calls. */
@Retention(RetentionPolicy.CLASS)
public @interface WhoCallsPublicAPI {
}
