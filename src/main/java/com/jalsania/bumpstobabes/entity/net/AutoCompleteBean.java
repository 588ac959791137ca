/*
 * Holds the autocomplete suggestions as a list of strings.
 */
package com.jalsania.bumpstobabes.entity.net;

import java.util.List;

public class AutoCompleteBean {
    
    public List<String> autocomplete;
}
