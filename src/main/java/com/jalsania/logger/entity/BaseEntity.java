package com.jalsania.logger.entity;

/**
 * Common type of the entities that FileCache stores as JSON, so a cache can only be built for them.
 */
public class BaseEntity {
}
