package com.jalvinex.sf.server.common.querygenerator;

import java.util.List;
import java.util.Map;

/**
 * The server's stored rows, which queries read.
 */
public interface Database {

    /**
     * @param entity an entity's name, for example "LinkPluggableComponent"
     * @return the entity's rows, each a map of field path (for example "project.id") to value
     */
    List<Map<String, Object>> getRows(String entity);
}
