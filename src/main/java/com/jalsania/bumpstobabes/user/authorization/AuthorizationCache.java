/*
 * Process-wide singleton that holds string values gathered from third-party sign-ins (QQ profile
 * fields, Weibo avatar and nickname) plus a logged-in flag set by the Weibo callback. Callers
 * write with put and read by key with get, which returns null for a key that was never stored.
 */
package com.jalsania.bumpstobabes.user.authorization;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationCache {

    private static AuthorizationCache instance;
    
    private Map<String, String> values = new HashMap<String, String>();
    
    private boolean loggedIn;
    
    private AuthorizationCache() {
        
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AuthorizationCache getInstance() {
        if (instance == null) {
            instance = new AuthorizationCache();
        }
        
        return instance;
    }
    
    public void put(String key, String value) {
        values.put(key, value);
    }
    
    public void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }
    
    public String get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        }
        
        return null;
    }
}
