/**
 * A sound clip: slot g (0..16), channel i (0..2), priority j, and a, set when the clip must play.
 */
public class b {
    public boolean a;
    public int g;
    public int i;
    public int j;
}
