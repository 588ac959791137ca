/*
 * A mutable box around one int, whose public value is changed in place.
 */
package com.jalsania.bumpstobabes.detail.item;

public class IntHolder {
	public int value;
	public IntHolder(int value) {
		this.value = value;
	}
}
