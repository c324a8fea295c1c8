/*
 * Runnable posted with a delay that re-enters the PlaybackHandler tick loop by calling
 * scheduleTick.
 */
package pip.mob.video.trimmer;

class PlaybackTickRunnable implements Runnable {
    final PlaybackHandler handler;

    PlaybackTickRunnable(PlaybackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.scheduleTick();
    }
}
