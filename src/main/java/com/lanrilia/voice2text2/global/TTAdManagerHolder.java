/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package com.lanrilia.voice2text2.global;

public class TTAdManagerHolder {
}
