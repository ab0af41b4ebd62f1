/*
 * An ordered list of transitions that are played one at a time.
 */
package y.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * Transitions played one after another.
 */
final class TransitionSequence {
    private final List transitions = new ArrayList();

    void add(Transition t) {
        transitions.add(t);
    }

    /** Runs each transition in the order added and empties the sequence. */
    void play() {
        // Each run blocks until its transition finishes, so the next one starts only after the
        // previous one ends.
        for (int i = 0; i < transitions.size(); i++) {
            ((Transition) transitions.get(i)).run();
        }
        // Clearing afterwards makes each queued transition play once.
        transitions.clear();
    }
}
