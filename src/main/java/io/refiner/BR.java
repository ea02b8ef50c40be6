/*
 * Holds binding variable ids; only _all, with value 0, exists here.
 */
package io.refiner;

public class BR {
  public static final int _all = 0;
}
