/*
 * Wraps the list of DocManagement entries that a response carries as banners.
 */
package com.jalsania.bumpstobabes.entity;

import java.util.List;

public class DocManagementBean {
    public List<DocManagement> tDocManagementList;//banner列表
}
