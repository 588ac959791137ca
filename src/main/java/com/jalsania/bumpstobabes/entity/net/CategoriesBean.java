/*
 * Network response that carries a list of categories.
 */
package com.jalsania.bumpstobabes.entity.net;

import com.jalsania.android.networking.NetBean;
import com.jalsania.bumpstobabes.entity.Category;

import java.util.List;

public class CategoriesBean extends NetBean {
    
    public List<Category> categories;
}
