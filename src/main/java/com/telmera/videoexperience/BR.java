/*
 * Declares one public constant, _all, fixed at zero and readable without an instance.
 */
package com.telmera.videoexperience;

public class BR {
  public static final int _all = 0;
}
