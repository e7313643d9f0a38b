package W0;

/** Stand-in for AndroidX's precondition checks. */
public abstract class b_2 {
    /** Throws with message when obj is null. */
    public static Object h(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
