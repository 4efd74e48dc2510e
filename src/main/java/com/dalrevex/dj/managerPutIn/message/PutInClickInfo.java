/*
 * Click event whose type takes a TYPE_ value and currentItem an ITEM_ value. Each constructor sets
 * only its own fields, so the rest keep Java defaults.
 */
package com.dalrevex.dj.managerPutIn.message;

public class PutInClickInfo {

    public static final int TYPE_SEARCH = 0;
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_REFRESH = 2;

    public static final int ITEM_PLAN = 0;
    public static final int ITEM_ANTI_STOP = 1;

    public int type;
    public int currentItem;
    public boolean hidden;

    public PutInClickInfo(int type) {
        this.type = type;
    }

    public PutInClickInfo(int type, boolean hidden) {
        this.type = type;
        this.hidden = hidden;
    }

    /**
     * The other constructors leave currentItem at 0, which equals ITEM_PLAN, and hidden at false.
     */
    public PutInClickInfo(int type, int currentItem) {
        this.type = type;
        this.currentItem = currentItem;
    }
}
