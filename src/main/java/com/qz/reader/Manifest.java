/*
 * String constants for three custom permission names scoped to the app's package, for code that
 * must check or require them.
 */
package com.qz.reader;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.qz.reader.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.qz.reader.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.qz.reader.permission.MIPUSH_RECEIVE";
  }
}
