/*
 * Assigns the fixed integer ids 0 through 5 to six names, in alphabetical order.
 */
package com.zensanex.distribuidora;

public class BR {
  public static final int _all = 0;
  public static final int bidItem = 1;
  public static final int image = 2;
  public static final int item = 3;
  public static final int orderItem = 4;
  public static final int viewHolder = 5;
}
