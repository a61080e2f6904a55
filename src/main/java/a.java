/**
 * A sound player slot; sound comes with issue 3.
 */
public class a {
    public b a;
    public int f;

    public b a_6() {
        return a;
    }

    public void a(b clip) {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public boolean a_2(int low, int mid) {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public void a(int low, int mid) {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public boolean a_3(boolean playing) {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public int a_5() {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public Object a_9() {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public long a_7() {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public void c() {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public void a() {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public void a(boolean pause) {
        throw new UnsupportedOperationException("sound: issue 3");
    }

    public void e() {
        throw new UnsupportedOperationException("sound: issue 3");
    }
}
