package com.jalsania.common.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Register, reset and change send this hash; it must be the login's form: 32 lower-case hex digits
 * of the MD5, leading zeros kept.
 */
public class PasswordEncryptorTest {

    @Test
    public void hashesAsLowerCaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", PasswordEncryptor.encrypt("123456"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", PasswordEncryptor.encrypt("a"));
    }
}
