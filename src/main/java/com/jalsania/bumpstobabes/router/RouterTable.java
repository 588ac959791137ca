/*
 * Target of fastjson parsing of router.json: a map from action name to the activity class, its
 * declared arguments and a login flag.
 */
package com.jalsania.bumpstobabes.router;

import java.util.List;
import java.util.Map;

public class RouterTable {

    /**
     * Null when the JSON has no table key, and then findActionInfo returns null for every name.
     */
    public Map<String, ActionInfo> table;

    public ActionInfo findActionInfo(String actionName) {
        ActionInfo actionInfo = null;
        if (table != null) {
            actionInfo = table.get(actionName);
        }
        return actionInfo;
    }

    public static class ActionInfo {
        public String className;
        public List<Arg> args;
        public boolean loginRequired;
    }

    public static class Arg {
        public String name;
        /**
         * A missing required argument aborts Intent building. defaultValue is applied only to
         * optional arguments, and only in the string-argument path.
         */
        public boolean required;
        public String defaultValue;
    }

}
