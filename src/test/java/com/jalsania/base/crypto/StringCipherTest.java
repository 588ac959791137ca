package com.jalsania.base.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * UserSession keeps the last user name with this cipher and must read it back with the same key.
 */
@RunWith(RobolectricTestRunner.class)
public class StringCipherTest {

    @Test
    public void decryptGivesBackWhatEncryptHid() {
        String stored = new StringCipher("USERNAME_CIPHER_KEY_PLACEHOLDER").encrypt("13800138000 妈妈");
        assertNotEquals("13800138000 妈妈", stored);
        assertEquals("13800138000 妈妈", new StringCipher("USERNAME_CIPHER_KEY_PLACEHOLDER").decrypt(stored));
        // Unreadable text reads as nothing saved.
        assertEquals("", new StringCipher("ANOTHER_KEY_12345").decrypt(stored));
        assertEquals("", new StringCipher("USERNAME_CIPHER_KEY_PLACEHOLDER").decrypt("not base64 !"));
    }
}
