/*
 * Shows three images one after another, each centered on a white background. A timer task moves
 * phase forward and repaints, and paint picks the image by phase. After the last frame, the next
 * tick stops the timer and hands control to the midlet's showMainMenu. Images already shown are
 * dropped from their fields as later frames paint.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {

    public Main midlet;
    public Image logoImage;
    public Image titleImage;
    public Image footerImage;

    public Timer timer = new Timer();
    public TimerTask stepTask;

    // Текущий кадр анимации
    public byte phase = 0;

    // Размеры экрана
    public int screenHeight = 320;

    /**
     * Painting uses these fixed 240x320 values rather than the canvas size, so clearing and
     * centering assume that screen.
     */
    public int screenWidth = 240;

    public SplashCanvas(Main midlet) {
        setFullScreenMode(true);
        try {
            logoImage = Image.createImage("/monternet.png");
            titleImage = Image.createImage("/r.png");
            footerImage = Image.createImage("/f.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.midlet = midlet;


        stepTask = new TimerTask() {
            public void run() {
                // The phase goes 0 to 1 to 2 on successive ticks, and any tick after that ends the
                // splash.
                if (phase == 0) {
                    phase = 1;
                    repaint();
                } else if (phase == 1) {
                    phase = 2;
                    repaint();
                } else {
                    // Cancelling stops further ticks, so showMainMenu runs once.
                    timer.cancel();
                    SplashCanvas.this.midlet.showMainMenu();
                }
            }
        };

        // The first tick comes 2000 ms after construction and then every 2000 ms. Phase 1 appears
        // at 2 s, phase 2 at 4 s, and the tick at 6 s leaves the splash.
        timer.schedule(stepTask, 2000, 2000);
    }

    protected void paint(Graphics g) {
        if (phase == 0) {
            // Кадр 1 - логотип на белом фоне
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
            // Centering uses (screen - image) / 2, so a logo 100 pixels wide is drawn at x = (240
            // - 100) / 2 = 70.
            g.drawImage(logoImage, (screenWidth - logoImage.getWidth()) / 2,
                    (screenHeight - logoImage.getHeight()) / 2,
                    Graphics.TOP | Graphics.LEFT);
        } else if (phase == 1) {
            // Кадр 2 - второе изображение по центру на белом фоне
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.drawImage(titleImage, (screenWidth - titleImage.getWidth()) / 2,
                    (screenHeight - titleImage.getHeight()) / 2,
                    Graphics.TOP | Graphics.LEFT);
            // Each frame releases the one before it, as its own image may be painted again.
            logoImage = null;
        } else {
            // Кадр 3 - третье изображение по центру на белом фоне
            g.setColor(0xffffff);
            g.fillRect(0, 0, screenWidth, screenHeight);
            g.drawImage(footerImage,(screenWidth - footerImage.getWidth()) / 2,
                    (screenHeight - footerImage.getHeight()) / 2,
                            Graphics.TOP | Graphics.LEFT);
            titleImage = null;

        }

    }
}
