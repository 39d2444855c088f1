/*
 * An empty class in the tasks package, with no members or behaviour.
 */
package app.tasks;

public class PlaceholderTask {
}
