/*
 * A string key-value pair whose clone copies both references into a new instance.
 */
package com.jalsania.bumpstobabes.entity.net.detail;

public class KeyValueEntity {

	public String key;
	public String value;
	@Override
	public KeyValueEntity clone() {
		//浅复制
		KeyValueEntity keyValueEntity = new KeyValueEntity();
		keyValueEntity.key = key;
		keyValueEntity.value = value;
		return keyValueEntity;
	}
	

}
