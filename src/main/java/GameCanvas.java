import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's full-screen Canvas. AppTHQpigs.paintFrame redraws only on request, so every frame is drawn
 * into a 176 x 208 buffer that keeps the last picture, and the buffer is shown on each paint.
 */
public class GameCanvas extends Canvas {
    private final Image buffer = Image.createImage(176, 208);

    public GameCanvas() {
        setFullScreenMode(true);
    }

    protected void paint(Graphics g) {
        AppTHQpigs.paintFrame(buffer.getGraphics(), 176, 208);
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        AppTHQpigs.handleKeyPress(keyCode);
    }

    protected void keyReleased(int keyCode) {
        AppTHQpigs.handleKeyRelease(keyCode);
    }

    protected void showNotify() {
        AppTHQpigs.awaitFrameLock();
    }

    protected void hideNotify() {
        AppTHQpigs.pauseWithFrameLock();
    }
}
