/*
 * type tells what changed; the tests expect 1 after an add.
 */
package com.liquid.box.message;

/**
 * Posted on the EventBus when a review favourite is added or removed.
 */
public class ReviewMessageEvent {

    public final int type;

    public ReviewMessageEvent(int type) {
        this.type = type;
    }
}
