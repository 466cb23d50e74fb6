/*
 * Satisfies ComponentLifecycle with resume, pause and destroy doing nothing.
 */
package unnamed

class NoOpLifecycle : ComponentLifecycle {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun destroy() {
    }
}
