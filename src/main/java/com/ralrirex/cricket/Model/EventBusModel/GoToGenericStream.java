package com.ralrirex.cricket.Model.EventBusModel;

import com.ralrirex.cricket.Model.LandingObjects.GenericStream.GenericStreamObject;

/**
 * EventBus request to open the stream of a generic-stream landing card.
 */
public class GoToGenericStream {

    /**
     * The reference is fixed, but the card object is shared with the sender, not copied.
     */
    private final GenericStreamObject genericStreamObject;

    public GoToGenericStream(GenericStreamObject genericStreamObject) {
        this.genericStreamObject = genericStreamObject;
    }

    public GenericStreamObject getGenericStreamObject() {
        return genericStreamObject;
    }
}
