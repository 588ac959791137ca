/*
 * Feed entry carrying a single text string with type code 2; equality and hash follow the string,
 * so two null texts count as equal and a null text hashes to 0.
 */
package com.jalsania.bumpstobabes.entity;

public class HomeText implements FeedItem {
	public String text;

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		HomeText homeText = (HomeText) o;

		if (text != null ? !text.equals(homeText.text) : homeText.text != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return text != null ? text.hashCode() : 0;
	}
}
