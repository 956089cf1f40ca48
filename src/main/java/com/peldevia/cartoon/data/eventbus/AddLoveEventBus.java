/*
 * Event object holding one flag, given in the constructor and changeable later, that receivers
 * read through isCollection.
 */
package com.peldevia.cartoon.data.eventbus;

public class AddLoveEventBus {

    private boolean isCollection;

    public AddLoveEventBus(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
