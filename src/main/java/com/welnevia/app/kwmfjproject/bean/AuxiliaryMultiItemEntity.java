package com.welnevia.app.kwmfjproject.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a multi-type list with its data. The span size is set by the list's span lookup, not kept here.
 */
public class AuxiliaryMultiItemEntity<T> implements MultiItemEntity {

    private final int itemType;
    private final T t;

    public AuxiliaryMultiItemEntity(int spanSize, int itemType, T t) {
        this.itemType = itemType;
        this.t = t;
    }

    @Override
    public int getItemType() { return itemType; }
    public T getT() { return t; }
}
