package ranges;

/**
 * Shared base for iterable progressions; declares no members itself.
 */
public abstract class IntProgressionBase implements Iterable, yc.a_2 {
}
