package com.jalsania.logger.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One server set of the asset servers.json; the chosen one is stored as JSON under key_server.
 */
public class ServerEntity {
    /**
     * Tells the sets apart: the list marks the stored choice by this name.
     */
    @JSONField(name = "name")
    public String name;

    @JSONField(name = "mainDomain")
    public String mainDomain;

    @JSONField(name = "staticDomain")
    public String staticDomain;

    @JSONField(name = "uploadDomain")
    public String uploadDomain;
}
