/*
 * Entry point of the MIDlet. The constructor stores itself in the static instance and builds the
 * game canvas up front. startApp shows a splash screen, and showMainMenu later swaps in the game
 * canvas.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet  {
    public BaseballCanvas canvas;
    public static Main instance;


        public Main(){
            instance = this;
            canvas = new BaseballCanvas(this);
       }

       protected void startApp() throws MIDletStateChangeException {
           Display.getDisplay(this).setCurrent(new SplashCanvas(this));

       }

       protected void pauseApp() {
       }

       protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
           notifyDestroyed();
       }

       public void showMainMenu() {
           // Выход из сплеша
           Display.getDisplay(this).setCurrent(canvas);
           // The game loop is started only after the game canvas is made current, and this is
           // reached from the splash timer.
           canvas.gameLoop();

       }

}
