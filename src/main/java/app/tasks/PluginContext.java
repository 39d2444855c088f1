package app.tasks;

/**
 * What a task may be handed of the plug-in that runs it; the teleport task takes it and reads nothing yet.
 */
public class PluginContext {
}
