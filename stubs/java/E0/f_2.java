package E0;

/** Empty stand-in for a library type that only appears in abstract signatures. */
public interface f_2 {
}
