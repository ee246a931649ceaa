/**
 * While hidden is set the play screen leaves the score out.
 */
public final class Notice {
    public static boolean hidden;
}
