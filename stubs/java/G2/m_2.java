package G2;

/** Empty stand-in for a library type that only appears in abstract signatures. */
public interface m_2 {
}
