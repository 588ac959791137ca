/*
 * Describes one payment option with display strings, a selected flag and a private version-string
 * parser.
 */
package com.jalsania.bumpstobabes.entity;

public class PayPlatform {

    public String description;

    public String disableVersion;

    public String id;

    public String logoUrl;

    public String os;

    public String payUrl;

    public boolean selected;

    public String title;



    /**
     * 解析版本号，转为int类型.
     */
    private int parseToInt(String version){

        // Any parse failure, including null or text such as "1.2", returns -1, while "12" returns
        // 12.
        int result = -1;

        try{

            result = Integer.parseInt(version);
        }catch(Exception e){
            return result;
        }

        return result;
    }
}
