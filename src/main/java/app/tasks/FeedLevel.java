/*
 * Gives three levels of eagerness for feeding or playing with the kitten.
 */
package app.tasks;

/**
 * How keenly the kitten feeder feeds or plays with the kitten.
 */
public enum FeedLevel {
    NONE,
    SOME,
    EXTREME
}
