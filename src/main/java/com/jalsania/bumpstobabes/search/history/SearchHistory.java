package com.jalsania.bumpstobabes.search.history;

import java.util.List;

/**
 * @Description: 历史搜索所提供的相关功能
 */
public interface SearchHistory {
    /**
     * 清除所有历史信息
     */
    void clear();

    /**
     * 添加历史记录
     * @param history 历史字符串
     */
    void add(String history);

    /**
     * 获取所有搜索记录，依次为从第一次到最后一次搜索
     * @return 历史搜索记录
     */
    List<String> getHistories();

    /**
     * 是否包含给定的历史记录
     * @param history 给定的历史字符串
     * @return 是否包含关系
     */
    boolean contains(String history);

    /**
     * @return 历史记录总数
     */
    int count();

    /**
     * 去掉最早新增的一条记录
     */
    void removeOldest();
}
