package com.velvivia.consumervpn.presentation.events;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/*
* This class allows to synchronous post events thread wide.
 */
public class EventStore<T extends Event> {

    /**
     * One store is shared by several presenters, so every observer of observe() gets each post.
     */
    private PublishSubject<Notification<T>> subject = PublishSubject.create();
    private Object lock = new Object();

    public final Observable<T> observe() {
        // Errors become an error notification that ValueFilter drops, so observers see completion
        // rather than onError.
        return subject
                .onErrorReturn(ErrorMapper.INSTANCE)
                .filter(ValueFilter.INSTANCE)
                .map(ValueExtractor.INSTANCE);
    }

    public final void post(T event) {
        synchronized (lock) {
            // Calls to onNext must not overlap, so posts from different threads are serialized on
            // the lock.
            subject.onNext(Notification.createOnNext(event));
        }
    }
}
