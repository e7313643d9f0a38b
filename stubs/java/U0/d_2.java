package U0;

/** Stand-in for Play services' task completion listener. */
public interface d_2 {
    void e(o_2 task);
}
