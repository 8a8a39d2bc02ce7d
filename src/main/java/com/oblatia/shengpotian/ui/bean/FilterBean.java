/*
 * Holds one tag group: a TableMode heading and the TableMode entries under it. Each TableMode
 * wraps only a display name that is fixed at construction.
 */
package com.oblatia.shengpotian.ui.bean;

import java.util.List;

/**
 * 一组标签：组名和组内的标签
 */
public class FilterBean {
    private TableMode title;
    private List<TableMode> items;

    public FilterBean(TableMode title, List<TableMode> items) {
        this.title = title;
        this.items = items;
    }

    public List<TableMode> getItems() {
        return items;
    }

    public static class TableMode {
        private String name;

        public TableMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
