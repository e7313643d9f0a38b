package U0;

/** Stand-in for Play services' task completion source. */
public final class i_2 {
    public final o_2 a = new o_2();

    /** Completes the task with a result. */
    public void b(Object result) {
        a.complete(result);
    }
}
