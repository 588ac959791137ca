/*
 * One option of a property, starting unselected and enabled.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

public class PropertyValue {
	public String id;
	public String name;

	public boolean selected = false;// 是否被选中
	public boolean enabled = true;// 是否可用
}
