/*
 * Data for one tab: its label, image URLs for both states, tap action and active time window.
 */
package com.jalsania.bumpstobabes.main;

public class TabConfig {

	public String name;
	/**
	 * 0 based position.
	 */
	public int position = 0;
	public String unselectedImageUrl;
	public String selectedImageUrl;
	public String action;
	public long beginTime;
	public long endTime;
}
