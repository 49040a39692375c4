package com.velvivia.consumervpn.presentation.events;

/**
 * Sum type that represents possible values for our event log.
 * If the new event is needed we add it to the sealed class.
 *
 */
public abstract class Event {

    /**
     * Private so only nested classes can extend Event, keeping the set of event types closed.
     */
    private Event() {
    }

    /**
     * This class represents an empty event.
     */
    public static final class Empty extends Event {

        /**
         * Single shared instance; Empty carries no data.
         */
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            // Constructor is private because this class is a singleton
        }
    }
}
