/*
 * Holds host and pattern strings for the app's domains, and every field defaults to an empty
 * string.
 */
package com.jalsania.bumpstobabes.entity.config;

public class Domain {

    public String mainDomain = "";

    public String staticDomain = "";

    public String uploadDomain = "";

    public String imagePattern = "";

    public String wapDomain = "";

    public String dcDomain = "";
}
