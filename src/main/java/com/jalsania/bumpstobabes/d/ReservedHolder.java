/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalsania.bumpstobabes.d;

public class ReservedHolder {
}
