package com.elrevio.coin.book.Event;

/**
 * Posted when a purchase is paid; type tells what was bought.
 */
public class PurchaseEvent {
    /**
     * Has no setter, so an event keeps the type it was posted with.
     */
    private int type;

    public PurchaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
