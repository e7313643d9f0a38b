package G0;

/** Empty stand-in for a library type that only appears in abstract signatures. */
public interface d_2 {
}
