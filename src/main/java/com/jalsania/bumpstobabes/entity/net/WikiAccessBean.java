/*
 * Plain holder of one flag named for newly published content.
 */
package com.jalsania.bumpstobabes.entity.net;

public class WikiAccessBean {
    public boolean isNewPulishContent;
}
