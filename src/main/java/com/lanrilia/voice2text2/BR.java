/*
 * Holds a single public integer constant, _all, whose value is zero.
 */
package com.lanrilia.voice2text2;

public class BR {
  public static final int _all = 0;
}
