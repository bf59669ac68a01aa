package com.beltetec.reader.di;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks an injected Context that is the current activity rather than the application.
 */
@Qualifier
@Retention(RUNTIME)
public @interface ActivityContext {
}
