package unnamed;

/**
 * Owner of a transition whose epicenter TransitionEpicenterCallback reports.
 */
interface TransitionHost {
}
