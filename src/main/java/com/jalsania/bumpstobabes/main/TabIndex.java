package com.jalsania.bumpstobabes.main;

/**
 * Represents a Tab by position index.
 */
public class TabIndex {

	/**
	 * Fixed at construction and never range-checked, so any int is accepted.
	 */
	public final int value;

	public TabIndex(int index) {
		this.value = index;
	}
}
