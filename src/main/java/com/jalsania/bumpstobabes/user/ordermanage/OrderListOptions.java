/*
 * Describes one option in an order list: a type fixed at construction, plus title, subtitle, index
 * and flags for selected, required, visible, enabled and expandable. Every setter except
 * setSelected returns this, so calls can be chained. setSelected also records that the selection
 * was set explicitly, letting callers tell a default false from a chosen one.
 */
package com.jalsania.bumpstobabes.user.ordermanage;

import com.jalsania.bumpstobabes.d.ReservedHolder;

public class OrderListOptions extends ReservedHolder {
    private String title;
    private String subtitle;
    private int type;
    private boolean selected;
    private boolean required;
    private boolean visible;
    private boolean enabled;
    /**
     * Starts at -1 until setIndex is called.
     */
    private int index = -1;
    /**
     * Expandable starts as true; every other flag starts as false.
     */
    private boolean expandable = true;
    /**
     * Becomes true on the first setSelected call and stays true, even if selected is later set
     * back to false.
     */
    private boolean explicitlySet;

    public OrderListOptions(int type) {
        this.type = type;
    }

    public boolean isVisible() {
        return visible;
    }

    public OrderListOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public OrderListOptions setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public OrderListOptions setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public int getType() {
        return type;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public OrderListOptions setExpandable(boolean expandable) {
        this.expandable = expandable;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public OrderListOptions setIndex(int index) {
        this.index = index;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public OrderListOptions setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OrderListOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain; it also marks explicitlySet.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.explicitlySet = true;
    }

    public boolean isExplicitlySet() {
        return explicitlySet;
    }
}
