/*
 * Marks a path segment that can report whether it descends recursively.
 */
package unnamed;

/** fastjson2's JSONPathSegment.CycleNameSegment (".." names). */
public interface RecursiveSegment {
    boolean isRecursive();
}
