/*
 * EventBus message carrying an authorization outcome: a result code, the platform name and
 * optional extras such as tokens. The codes posted in this package are 0 when access is granted, 1
 * when the profile is cached, -1 on cancel and -2 on failure.
 */
package com.jalsania.bumpstobabes.user.authorization;

import java.util.Map;

public class AuthorizationEvent {
    public int code;
    
    public String platform;
    
    public Map<String, String> extras;
    
    public AuthorizationEvent(int errorCode, String platName) {
        this(errorCode, platName, null);
    }
    
    public AuthorizationEvent(int errorCode, String platName, Map<String, String> extras) {
        code = errorCode;
        platform = platName;
        this.extras = extras;
    }
}
