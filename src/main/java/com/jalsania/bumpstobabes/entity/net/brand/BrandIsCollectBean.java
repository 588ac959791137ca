/*
 * Response bean carrying a single collected flag for a brand.
 */
package com.jalsania.bumpstobabes.entity.net.brand;

import com.jalsania.android.networking.NetBean;

public class BrandIsCollectBean extends NetBean {
    
    public boolean collected;
    
}
