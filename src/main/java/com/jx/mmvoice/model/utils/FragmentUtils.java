/*
 * Declares an empty class with no fields or methods.
 */
package com.jx.mmvoice.model.utils;

public class FragmentUtils {
}
