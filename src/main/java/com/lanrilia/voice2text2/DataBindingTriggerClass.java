/*
 * Declares an empty public class, with no fields or methods.
 */
package com.lanrilia.voice2text2;

public class DataBindingTriggerClass {
}
