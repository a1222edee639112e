/*
 * Declares three no-argument callbacks for pausing, resuming and stopping an implementor.
 */
package unnamed;

public interface Lifecycle {
    void pause();

    void resume();

    void stop();
}
