package text;

/** Joins text and numbers. */
public abstract class StringFormatter {

    /** The text followed by the number: ("num", 3) gives "num3". */
    public static String concat(String text, int number) {
        return text + number;
    }
}
