/*
 * Flag value 0 makes transact a blocking two-way call.
 */
package app.referrer.binder;

public final class BinderFlags {

  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

}
