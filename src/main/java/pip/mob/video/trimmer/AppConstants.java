/*
 * Empty final class with no constants or members, so nothing in it runs.
 */
package pip.mob.video.trimmer;

public final class AppConstants {
}
