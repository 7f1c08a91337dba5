/*
 * Holds the app's custom push-message permission name as a constant for code that refers to it.
 */
package com.hc.friendtrack;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.shuquku.xunren.permission.JPUSH_MESSAGE";
  }
}
