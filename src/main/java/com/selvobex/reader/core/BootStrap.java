package com.selvobex.reader.core;

import android.content.Context;

/**
 * Holds the context the reading engine works with. The reader activity assigns itself here before
 * it builds the engine, because Setting, the panels and the typefaces read it.
 */
public class BootStrap {

	public static Context context;
}
