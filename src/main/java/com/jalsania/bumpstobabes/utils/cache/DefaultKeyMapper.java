/*
 * Default key mapper that turns each cache name into a file name by passing it through
 * PasswordEncryptor.encrypt.
 */
package com.jalsania.bumpstobabes.utils.cache;

import com.jalsania.common.crypto.PasswordEncryptor;

/**
 * @用途 默认map key的方法
 */
final class DefaultKeyMapper extends DiskCache.KeyMapper{
    @Override
    public String mapKey(String name){
        return PasswordEncryptor.encrypt(name);
    }
}
