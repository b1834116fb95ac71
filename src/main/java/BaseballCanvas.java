/*
 * Runs a baseball batting game on one full-screen MIDP Canvas with a fixed 240 by 320 layout:
 * loading screen, main menu, help, about, play, pause, game over and a high-score table. gameLoop
 * does setup once, loading layout, images and scores, and then ticks every 40 ms, advancing the
 * static state chosen by gameState and, during play, by pitchStage before it requests a repaint.
 * paint draws from those same static fields. keyPressed and pointerPressed either change menu
 * state directly or post a keyCode that the next tick consumes. Each pitch is rolled at random,
 * flown by positionBall and moveBall, judged against the 1 to 9 grid cell the batter swung at,
 * played out on contact and finally counted by checkGameOver; the ten best scores persist as
 * four-byte integers in a RecordStore.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Every piece of game state is a static field, so all instances share one game. gameLoop advances
 * the pitch and ball fields each tick, the key and pointer handlers post input, and paint draws
 * whatever those fields hold when repaint runs.
 */
public class BaseballCanvas extends Canvas {
   /**
    * Owner passed to the constructor; the canvas uses it only to call destroyApp(true) once
    * gameLoop leaves its loop.
    */
   public Main app;

   /**
    * Main menu labels. keyPressed ties the index, not the text, to an action: 0 starts a game, 1
    * opens the ranking, 2 help, 3 about and 4 ends the loop.
    */
   public String[] mainMenuItems = { "\u65B0\u6E38\u620F", "\u6392\u884C\u699C", "\u5E2E\u52A9",
         "\u5173\u4E8E", "\u9000\u51FA" };
   /**
    * Pause menu labels: index 0 resumes play and index 1 goes back to the main menu.
    */
   public String[] pauseMenuItems = { "\u7EE7\u7EED\u6E38\u620F", "\u56DE\u4E3B\u83DC\u5355" };
   /**
    * Highlighted main menu row, kept in 0 to 4 by wrapping in keyPressed and drawn red by paint.
    */
   public int mainMenuIndex;
   public int pauseMenuIndex;
   /**
    * Loop flag that gameLoop tests each tick; choosing main menu row 4 clears it, and gameLoop
    * then calls destroyApp.
    */
   public boolean running = true;
   /**
    * Nine about lines; keyPressed bounds aboutScroll by the length minus 9, which is 0 for this
    * array.
    */
   private String[] aboutLines = { "\u53D1\u884C\u5546:",
         "\u793A\u4F8B\u6E38\u620F\u5DE5\u4F5C\u5BA4",
         "\u53D1\u884C\u90E8.", "www.game.example",
         "\u7248\u672C:v1.0.0", "\u5BA2\u670D\u7535\u8BDD:000-",
         "0000 0000", "\u5BA2\u670D\u4FE1\u7BB1:service", "@mail.game.example" };
   /**
    * Twenty-one help lines that paint shows fourteen at a time; the single-space entries act as
    * blank spacer rows.
    */
   private String[] helpLines = { 
         "\u6E38\u620F\u4ECB\u7ECD\uFF1A", 
         "\u4E00\u5E74\u4E00\u5EA6\u7684\u68D2\u7403\u516C\u5F00\u8D5B\u53C8\u8981", 
         "\u5F00\u59CB\u5566\uFF0C\u5176\u4E2D\u5F53\u7136\u5C11\u4E0D\u4E86\u6700",
         "\u5177\u4EBA\u6C14\u7684\u5EB7\u7EB3\u68EE\u6D25\uFF0C\u6B63\u56E0\u4E3A",
         "\u4ED6\u6709\u90A3\u68A6\u5E7B\u822C\u7684\u6280\u672F\u548C\u4F18\u96C5",
         "\u7684\u59FF\u6001\u800C\u6380\u8D77\u4E86\u4E00\u80A1\u68D2\u7403\u70ED",
         "\u3002\u7A76\u7ADF\u4ECA\u5E74\u53C8\u4F1A\u6709\u4EC0\u4E48\u6837\u7684",
         "\u60CA\u5947\u5E26\u7ED9\u89C2\u4F17\u5462\uFF1F\u8BA9\u6211\u4EEC\u62ED",
         "\u76EE\u4EE5\u5F85\u628A\uFF01",
         " ",
         "\u6E38\u620F\u5E2E\u52A9\uFF1A", 
         "\u73A9\u5BB6\u8981\u6839\u636E\u68D2\u7403\u98DE\u8FC7\u6765\u7684\u65B9",
         "\u5411\uFF0C\u6309\u6570\u5B57\u952E1-9\u51FB\u6253\u68D2", 
         "\u7403\u3002\u5206\u522B\u6709\u5E38\u4EBA\uFF0C\u9AD8\u624B\u548C\u795E",
         "\u4EBA3\u4E2A\u7EA7\u522B\u3002", 
         " ",
         "\u64CD\u4F5C\u6309\u952E\uFF1A", 
         "\u7528\u89E6\u6478\u7B14\u70B9\u51FB\u6570\u5B57\u68461\u3001",
         "2\u30013\u30014\u30015\u30016\u30017\u30018\u3001", 
         "9\u51FB\u6253\u68D2\u7403\u7684\u4E0D\u540C\u65B9\u4F4D\u3002","\u4E2D\u95F4\u952E\u786E\u8BA4\u3002" };
   /**
    * First help line shown. keyPressed keeps it between 0 and 7 and resets it to 0 when key -7
    * leaves the page.
    */
   protected int helpScroll = 0;
   protected int aboutScroll = 0;
   /**
    * Size of images; loadImages fills slots 1 up to imageTotal - 1 from imageNames.
    */
   public static int imageTotal = 55;
   
   /**
    * Stores the owner, asks for full-screen drawing and sets gameState 0, so paint shows the
    * loading text until gameLoop reaches the main menu.
    */
   public BaseballCanvas(Main app){
      this.app = app;
      this.setFullScreenMode(true);
      gameState = 0;
   }
   
   /**
    * Hook called with 0 when a swing connects and with -1 when the game-over screen is confirmed.
    */
   public void onStateChange(int state){
   }
   
   /**
    * Sine of 0 to 89 whole degrees in hundredths, 90 entries. sin mirrors the table into the other
    * three quadrants, and callers divide by 100.
    */
   public static final int[] sinTable = { 0, 1, 3, 5, 6, 8, 10, 12, 13, 15, 17, 19,
         20, 22, 24, 25, 27, 29, 30, 32, 34, 35, 37, 39, 40, 42, 43, 45, 46, 48, 49, 51,
         52, 54, 55, 57, 58, 60, 61, 62, 64, 65, 66, 68, 69, 70, 71, 73, 74, 75, 76, 77,
         78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 89, 90, 91, 92, 92, 93, 93, 94,
         95, 95, 96, 96, 97, 97, 97, 98, 98, 98, 99, 99, 99, 99, 99, 99, 99, 99 };
   
   /**
    * Ascending y thresholds for findZone: the highest index whose limit the adjusted ballY reaches
    * becomes pitchZone. The last entry, 194, also bounds the re-aiming in moveBall and the
    * in-flight test in gameLoop.
    */
   public static final int[] zoneLimits = {32,46,194};
   
   //取得手机里的RMS
   public RecordStore recordStore;
   /**
    * Name of the RecordStore that holds the ten high scores as records 1 to 10.
    */
   public String recordStoreName = "yu2";
   public InputStream inputStream = null;
   public OutputStream outputStream = null;
    
    
    /**
     * Small system font created on the loading screen in paint and reused by every later screen.
     */
    public Font font;
    public String flagText = "\u4E8A";
    public String[] textBuffer = new String[100];
    public String[] labelBuffer = new String[100];
    /**
     * Loaded pictures. Slot k holds imageNames[k - 1], so slot 0 stays null and every index paint
     * uses is one more than the name's position.
     */
    public Image[] images = new Image[imageTotal];
    public Random random = new Random();
    
    /**
     * The order here is the load order, because loadImages puts name i into images[i + 1]. For
     * example images[31] to images[40] hold f_n0 to f_n9, which paint reads as images[31 + digit]
     * to draw numbers.
     */
    public static final String[] imageNames = { 
       "title_1", "back_1", "batter_0", "batter_1", "batter_2", "batter_3", "batter_4",
       "pitcher_0", "pitcher_1", "pitcher_2","pitcher_3", "pitcher_4", 
       "ball_0", "ball_1", "ball_2",
       "fpush", "fready", "fpause", "frank", "franking", "marker", "mesh", 
       "f_r1", "f_r2", "f_r3", "f_r4", "f_r5", "f_r6", "f_r7", "f_r8",
       "f_n0", "f_n1", "f_n2", "f_n3", "f_n4", "f_n5", "f_n6", "f_n7", "f_n8", "f_n9", "f_ex",
       "f_home", "title_2", "f_st", "f_brank",
       "ball_s0", "f_m", "f_home2", "f_hon", "back_2",
       "s_ball_0", "s_ball_1", "s_ball_2", "s_ball_s0",
       "hit"
    };
    
    /**
     * Static loop counter of loadImages.
     */
    public static int imageIndex;
    /**
     * Red, green and blue parts last chosen by randomizeColor, each from 100 to 255.
     */
    public static int[] rgbColor = new int[3];
    public static int colorIndex;
    /**
     * Current screen. keyPressed, initGame, gameLoop and checkGameOver write it, and paint reads
     * it to choose what to draw; the values are listed in the comment above paint.
     */
    public static int gameState;
    /**
     * initGame sets these to 240 and 320 whatever the real display is, and pointerPressed and the
     * 26-pixel grid at x 78, y 196 assume the same layout.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int titleX;
    public static int groundY;
    public static int batterFrame;
    public static int pitcherFrame;
    public static int hitState;
    /**
     * Number of batter and pitcher frames, 5. swingFrame and pitcherPose stay below it because
     * they index images[3 + swingFrame] and images[8 + pitcherPose].
     */
    public static int animationFrames;
    /**
     * Phase of the current pitch, advanced by gameLoop. Only initGame's per-game branch sets -2,
     * and each resolved pitch sets -1 before checkGameOver may set 20.
     */
    public static int pitchStage;
    /**
     * Grid cell 1 to 9 the batter swung at, or 0 for no swing; it is compared with targetCol + 1 +
     * targetRow * 3 to judge contact.
     */
    public static int swingDigit;
    /**
     * Batter animation frame 0 to 4; a digit key sets it to 1 and each tick of a running swing
     * adds one.
     */
    public static int swingFrame;
    /**
     * The keyCode that started the current swing; while it is above 0, further digit keys are
     * ignored.
     */
    public static int swingInput;
    /**
     * Post-pitch frame counter. Stages 1, 2, 7 and 12 resolve in the tick it reaches 10, and
     * resetBall sets it back to 1.
     */
    public static int pitchTimer;
    /**
     * Pitches resolved so far. It widens the pitch mix in gameLoop, picks the remaining-pitch
     * digit in paint and decides game over in checkGameOver.
     */
    public static int pitchCount;
    /**
     * Used as the modulus in the random speed spreads, so it starts at 1 and never becomes 0.
     */
    public static int pitchSpeedLevel;
    public static int hitFlag;
    /**
     * Pitcher frame 0 to 4 during the wind-up; a batted ball passing the pitcher sets it to 1.
     */
    public static int pitcherPose;
    /**
     * Horizontal pixel shift of the pitcher image, nudged by 2 when a batted ball touches it and
     * cleared per pitch.
     */
    public static int pitcherOffsetX;
    /**
     * Input posted by keyPressed for gameLoop: 1 to 7 for keys -1 to -7, 9 to 17 for digit keys 1
     * to 9, and 0 for none. gameLoop clears it once a value has been used.
     */
    public static int keyCode;
    /**
     * Slot 0 to 9 that the last score reaches, or 10 when it places nowhere; initGame sets 10 and
     * updateRank can only lower it.
     */
    public static int scoreRank;
    /**
     * Runs scored. It rises only when a solid hit finishes stage 6, and is capped at 999.
     */
    public static int score;
    /**
     * Tick counter: it climbs from 20 to end the -2 ready stage and cycles down from 20 while the
     * game is paused.
     */
    public static int stateTimer;
    public static int clipWidth;
    public static int clipLimit;
    public static int textBaseline;
    /**
     * First high-score slot shown on the ranking page, 0 to 5, so the five rows reach slot 9 at
     * most.
     */
    public static int scoreOffset;
    public static int batterZoneY;
    public static int missStreak;
    public static int missCount;
    /**
     * When true, a pitch that gets past the batter counts as contact, and checkGameOver never ends
     * the game.
     */
    public static boolean autoPlay = false;
    public static int streak;
    public static int strikeCount;
    public static int scoreBandIndex;
    /**
     * Scratch index: it holds the matched digit keyCode in the swing loop and serves as the shift
     * counter when a high score is inserted.
     */
    public static int swingSlot;
    public static int zoneIndex;
    /**
     * Second target cell for a type 0 pitch. gameLoop swaps it into targetCol and targetRow
     * mid-flight on pitch 9, or from pitch 10 on once pitchZone reaches 1.
     */
    public static int altTargetRow;
    public static int altTargetCol;
    /**
     * Scratch values that each number-drawing loop in paint reuses: the remaining value, the digit
     * position and the current power of ten.
     */
    public static int digitValue;
    public static int digitWidth;
    public static int digitIndex;
    public static int placeValue;
    public static int drawIndex;
    /**
     * Remaining bounces for batted balls in stages 8 and 10; each bounce flips ballVelY and
     * decrements the count until it drops below 0.
     */
    public static int bounceCount;
    /**
     * Vertical step applied by moveBall. positionBall(0) copies ballVelY into it, and stage 11
     * uses it as a fall speed that grows by one per tick.
     */
    public static int ballFallSpeed;
    /**
     * Its meaning depends on pitchType: the orbit centre y for types 4, 5, 7 and 8, and the
     * vertical speed for type 6. Stages 8 and 9 set it negative.
     */
    public static int throwSpeed;
    /**
     * Orbit angle in degrees for positionBall, which keeps it in 0 to 359.
     */
    public static int angle;
    public static int swingTimer;
    public static int ballSpin;
    /**
     * Vertical step, radius or speed depending on phase: the per-tick y step for straight pitches,
     * the orbit radius for types 4, 5, 7 and 8, and the climb speed of a batted ball.
     */
    public static int ballVelY;
    /**
     * Horizontal step set by positionBall(0) so that x meets the target column when y meets the
     * target row.
     */
    public static int ballVelX;
    /**
     * Target of the ball: a grid column and row 0 to 2 while pitching, but pixel x and y once
     * ballHit is true, and positionBall(0) reads them accordingly.
     */
    public static int targetCol;
    public static int targetRow;
    /**
     * Row 0 to 2 the pitch was generated for; findZone offsets ballY by 26 per row so the zones
     * stay relative to it.
     */
    public static int pitchRow;
    /**
     * Nearness of the ball, 0 to 2, set by findZone. It picks the ball images 13 + pitchZone and
     * 51 + pitchZone, and a swing connects only at 2.
     */
    public static int pitchZone;
    /**
     * Distance shown as digits in stages 7 and 12.
     */
    public static int hitDistance;
    public static int pitchStartY;
    public static int ballTargetX;
    public static int ballTargetY;
    /**
     * Y that the landing point heads for in stages 9 and 10.
     */
    public static int landingTargetY;
    /**
     * Landing point, drawn in ballDrawMode 2 while a batted ball is in the air.
     */
    public static int ballLandX;
    public static int ballLandY;
    /**
     * Per-tick x drift of the landing point, derived from the pitch target and pitchZone.
     */
    public static int ballCurveStep;
    public static int curveSpeed;
    /**
     * Home-run banner speed and position; resetBanner starts it right of the screen, and stage 7
     * moves it left until it is past the left edge.
     */
    public static int bannerSpeed;
    public static int bannerX;
    public static int bannerY;
    public static int celebrationTimer;
    /**
     * True from the end of the wind-up until resetBall; while it is false, gameLoop re-rolls the
     * next pitch every tick.
     */
    public static boolean pitchActive;
    /**
     * True from contact until resetBall. It switches positionBall and findZone to pixel targets
     * and changes the draw order in paint.
     */
    public static boolean ballHit;
    /**
     * Selects the alternate ball images 46 and 54 instead of the ones chosen by pitchZone.
     */
    public static boolean ballOut;
    public static int[] statBuffer = new int[4];
    /**
     * Ten best scores, kept in descending order by the insertion in gameLoop's game-over branch
     * and saved as RecordStore records 1 to 10.
     */
    public static int[] highScores = new int[10];
    public static String[] highScoreNames = new String[10];
    /**
     * Kind of pitch, 0 to 8, rolled in gameLoop; stage 3 resets it to 0 after contact.
     */
    public static int pitchType;
    /**
     * Wind-up delay, counted down from 30 before the pitcher frames start.
     */
    public static int waitTimer;
    /**
     * How drawBall places the second ball image: 0 below the ball during a pitch, 1 above it after
     * contact, 2 at the landing point.
     */
    public static int ballDrawMode;
    public static boolean roundOver;
    /**
     * Centre of the ball in pixels.
     */
    public static int ballX;
    public static int ballY;
    
  
    /**
     * Menu and page states act on the key at once and return without touching keyCode. In every
     * other state the key is only translated into keyCode, which gameLoop reads on its next tick,
     * so a later press overwrites one that has not yet been read.
     */
    protected void keyPressed(int key_num) {
       if (gameState == 10) {// 帮助界面下
          if (key_num == -7) {
             gameState = 1;
             helpScroll = 0;
          }
          // Up and the 2 key scroll back, down and the 8 key scroll forward; both directions are
          // clamped rather than wrapped.
          switch (key_num) {
          case -1:// 向上
          case 50:// 2键
             helpScroll--;
             if (helpScroll < 0)
                helpScroll = 0;
             break;
          case -2:// 向下
          case 56:// 8键
             helpScroll++;
             // Keeps the 14-line window inside helpLines; with 21 lines the offset stops at 7.
             if (helpScroll > helpLines.length - 14)
                helpScroll = helpLines.length - 14;
             break;
          }
          return;
       }
       if (gameState == 11) {// 关于界面下
          if (key_num == -7) {
             gameState = 1;
             aboutScroll = 0;
          }
          switch (key_num) {
          case -1:// 向上
          case 50:// 2键
             aboutScroll--;
             if (aboutScroll < 0)
                aboutScroll = 0;
             break;
          case -2:// 向下
          case 56:// 8键
             aboutScroll++;
             if (aboutScroll > aboutLines.length - 9)
                aboutScroll = aboutLines.length - 9;
             break;
          }
          return;
       }
       // Any of -5, -6 or -7 closes the ranking; up and down wrap scoreOffset through 0 to 5.
       if (gameState == 6) {// 排行榜中
          if (key_num == -6 || key_num == -5 || key_num == -7) {
             gameState = 1;
             return;
          }
          switch (key_num) {
          case -1:// 向上
             scoreOffset--;
             if (scoreOffset <= -1) {
                scoreOffset = 5;
             }
             break;
          case -2:// 向下
             scoreOffset++;
             if (scoreOffset >= 6) {
                scoreOffset = 0;
             }
             break;
          }
          return;
       }
       // Key -7 always resumes, while -5 or -6 act on the highlighted row; in each case the cursor
       // ends at 0.
       if (gameState == 4) {// 暂停菜单中
          if (key_num == -7) {
             pauseMenuIndex = 0;
             gameState = 2;
             return;
          }
          if (key_num == -6 || key_num == -5) {
             if (pauseMenuIndex == 0) {
                gameState = 2;
             }
             if (pauseMenuIndex == 1) {
                gameState = 1;
                pauseMenuIndex = 0;
             }
             return;
          }
          switch (key_num) {
          case -1:// 向上
             pauseMenuIndex--;
             if (pauseMenuIndex <= -1) {
                pauseMenuIndex = 1;
             }
             break;
          case -2:// 向下
             pauseMenuIndex++;
             if (pauseMenuIndex >= 2) {
                pauseMenuIndex = 0;
             }
             break;
          }
          return;
       }
       if (gameState == 1) {
          // initGame must run while gameState is still 1, because that value selects its per-game
          // branch. pitchTimer is then zeroed, so the first pitch starts from 0 instead of the 100
          // that initGame leaves.
          if (key_num == -6 || key_num == -5) {
             if (mainMenuIndex == 0) {
                initGame();
                keyCode = 0;
                pitchTimer = 0;
                gameState = 2;
             }
             if (mainMenuIndex == 4) {
                running = false;
             }
             if (mainMenuIndex == 2) {
                gameState = 10;
             }
             if (mainMenuIndex == 3) {
                gameState = 11;
             }
             if (mainMenuIndex == 1) {
                gameState = 6;
             }
             return;
          }
          switch (key_num) {
          case -1:// 向上
             mainMenuIndex--;
             if (mainMenuIndex <= -1) {
                mainMenuIndex = 4;
             }
             break;
          case -2:// 向下
             mainMenuIndex++;
             if (mainMenuIndex >= 5) {
                mainMenuIndex = 0;
             }
             break;
          }
          return;
       }
       // Play, game-over and loading states only translate the key for gameLoop.
       switch (key_num) {
       // Keys -1 to -7 become 1 to 7; gameLoop reads 5 on the game-over screen and 6 to pause.
       case -1:
          keyCode = 1;
          break;
       case -2:
          keyCode = 2;
          break;
       case -3:
          keyCode = 3;
          break;
       case -4:
          keyCode = 4;
          break;
       case -5:
          keyCode = 5;
          break;
       case -6:
          keyCode = 6;
          break;
       case -7:
          keyCode = 7;
          break;
       // Codes 49 to 57 are Canvas.KEY_NUM1 to KEY_NUM9. Each digit d becomes d + 8, and the swing
       // loop turns it back into swingDigit = keyCode - 8.
       case 49:
          keyCode = 9;
          break;
       case 50:
          keyCode = 10;
          break;
       case 51:
          keyCode = 11;
          break;
       case 52:
          keyCode = 12;
          break;
       case 53:
          keyCode = 13;
          break;
       case 54:
          keyCode = 14;
          break;
       case 55:
          keyCode = 15;
          break;
       case 56:
          keyCode = 16;
          break;
       case 57:
          keyCode = 17;
          break;
       // Any other key clears a pending keyCode.
       default:
          keyCode = 0;
       }
    }

    public void loadImages() {
       // gameLoop calls this once before the main menu. The first repaint shows the loading text.
       // loadScores must run before saveScores because setRecord needs records 1 to 10 to exist,
       // and loadScores creates them in a new store. Then the pictures are read from the
       // application's resources.
       try {
          repaint();
          loadScores();
          saveScores();
          // Name i goes into images[i + 1] for i up to imageTotal - 2. The first failure returns
          // at once and leaves the remaining slots null.
          for (imageIndex = 0; imageIndex <= imageTotal-1; imageIndex++) {
             if (imageIndex <= imageTotal-1) {
                if (imageIndex <= imageTotal-2) {
                   try {
                      images[imageIndex + 1] = Image.createImage("/" + imageNames[imageIndex] + ".png");
                   } catch (Exception e) {
                      System.out.println("can't load mld ");
                      e.printStackTrace();
                      return;
                   }
                }
             }
          }
          repaint();
       } catch (Exception e) {
          e.printStackTrace();
       }
    }

    //根据传球的样式的得到空中的X、Y
    public void positionBall(int pitchKind) {
       // Kind 0 aims straight at a target, kinds 1 to 5 move the ball around a circle, and kinds 6
       // to 8 around an ellipse twice as wide as it is tall. The orbit kinds set ballX and ballY
       // directly, while kind 0 only sets the steps that moveBall applies.
       if (pitchKind == 0) {
          int col;
          int row;
          // Before contact the target is a grid cell turned into its centre pixel: column 0 is x
          // 91 and row 0 is y 209, with 26 pixels between cells. After contact targetCol and
          // targetRow already hold pixels.
          if (ballHit) {
             col = targetCol;
             row = targetRow;
          } else {
             col = 91 + targetCol * 26;
             row = 209 + targetRow * 26;
          }
          // The horizontal step makes x reach the target as y does, using ballVelY as the vertical
          // step, and integer division truncates toward zero. Example: ballX 120, ballY 110,
          // column 0 (x 91), row 2 (y 261) and ballVelY 8 give 29 * 8 / -151 = -1 pixel per step.
          // Equal y gives a zero step instead of a division by zero.
          if ((ballY - row) == 0) {
             ballVelX = 0;
          } else {
             ballVelX = (ballX - col) * ballVelY / (ballY - row);
          }
          ballFallSpeed = ballVelY;
          // After contact, when position plus step would exceed the target's y, or its x, that
          // coordinate is set to the target.
          if (ballHit) {
             if (ballY + ballFallSpeed > targetRow) {
                ballY = targetRow;
             }
             if (ballX + ballVelX > targetCol) {
                ballX = targetCol;
             }
          }
       } else if (pitchKind <= 5) {
          // The centre is the middle column at y throwSpeed, and the radius is ballVelY. Odd kinds
          // turn 36 degrees forward per call and even kinds backward; sin and cos return
          // hundredths, hence the division by 100.
          int cx = (screenWidth / 2);
          int cy = throwSpeed;
          if ((pitchKind % 2) <= 0) {
             angle -= 36;
          } else {
             angle += 36;
          }
          // Whole turns lift a negative angle, and the remainder keeps it in 0 to 359 for the next
          // call.
          if (angle < 0) {
             while (angle < 0) {
                angle += 360;
             }
          }
          angle = (angle % 360);
          ballX = ((cos(angle) * ballVelY) / 100 + cx);
          ballY = ((sin(angle) * ballVelY) / 100 + cy);
       } else if (pitchKind <= 8) {
          // Same orbit in 24-degree steps, with the x radius doubled.
          int cx = (screenWidth / 2);
          int cy = throwSpeed;
          if ((pitchKind % 2) <= 0) {
             angle -= 24;
          } else {
             angle += 24;
          }
          if (angle < 0) {
             while (angle < 0) {
                angle += 360;
             }
          }
          angle = (angle % 360);
          ballX = ((cos(angle) * 2 * ballVelY) / 100 + cx);
          ballY = ((sin(angle) * ballVelY) / 100 + cy);
       }
    }

    //正弦函数
    public int sin(int angle) {
       // Folds any angle into 0 to 359 and then into a table index per quadrant: 90 to 179 reads
       // the table backwards, 180 to 269 negates the forward read, and 270 to 359 negates the
       // backward read. Example: 200 degrees gives -sinTable[20].
       int result = 0;
       // Adds whole turns until a negative angle becomes non-negative.
       for (; angle < 0; angle += 360) {}
       int norm = (angle % 360);
       if (norm >= 0 && norm < 90) {
          result = sinTable[norm];
       }
       if (norm >= 90 && norm < 180) {
          result = sinTable[89 - (norm - 90)];
       }
       if (norm >= 180 && norm < 270) {
          result = -sinTable[norm - 180];
       }
       if (norm >= 270 && norm < 360) {
          result = -sinTable[89 - (norm - 270)];
       }
       return result;
    }

    //余弦函数
    public int cos(int angle) {
       // Shifts the angle by a quarter turn, so cos(270) is sin(360), which folds to sin(0).
       return sin(angle + 90);
    }

    public void initGame() {
    	// Two branches, keyed on gameState. At startup (state 0) it fixes the 240 by 320 layout
    	// and leaves gameState at 0. Called from the main menu (state 1), it resets every
    	// per-pitch field. Either way the common tail clears the score, the counters and the round
    	// flag.
    	if(gameState == 1){
			// Reads images[7], and resetBanner reads images[42], so this branch needs loadImages
			// to have finished; gameLoop only reaches the menu after that.
			titleX = (screenWidth / 2) - (images[7].getWidth() / 2);
			groundY = screenHeight - (screenHeight / 8);
			batterFrame = 4;
			pitcherFrame = 4;
			hitState = 0;
			// -2 starts the ready pause, which gameLoop ends once stateTimer climbs past 32.
			pitchStage = -2;
			swingDigit = 0;
			swingFrame = 0;
			swingInput = 0;
			pitchCount = 0;
			// 1 rather than 0, because pitchSpeedLevel is a modulus in the random speed formulas.
			pitchSpeedLevel = 1;
			hitFlag = 0;
			pitcherPose = 0;
			pitcherOffsetX = 0;
			pitchType = 0;
			waitTimer = 30;
			pitchActive = false;
			ballHit = false;
			resetBall();
			resetBanner();
    	}else{
    		screenWidth = 240;
			screenHeight = 320;
			centerX = screenWidth / 2;
			centerY = screenHeight / 2;
			batterZoneY = 80;
			animationFrames = 5;
			gameState = 0;
    	}
		// stateTimer 20 makes the ready stage last until it passes 32, and scoreOffset 5 opens the
		// ranking on slots 5 to 9.
		score = 0;
		scoreRank = 10; //rank 默认设为10
		stateTimer = 20;
		pitchTimer = 100;
		streak = 0;
		strikeCount = 0;
		keyCode = 0;
		missStreak = 0;
		missCount = 0;
		scoreOffset = 5;
		clipWidth = screenWidth;
		clipLimit = (screenHeight - (screenHeight / 20)) * 2;
		roundOver = false;
    }
    
    //画阴影文字
    public void drawShadowText(String text, int red, int green, int blue, int x, int y,int shadow, Graphics graphics) {
       // Black copies are drawn one pixel off before the text: shadow 1 adds right and below, shadow
       // 2 also left and above. The anchor is BOTTOM | LEFT, so y is the text's bottom edge.
       graphics.setColor(0);
       if (shadow > 0) {
          graphics.drawString(text, x + 1, y, Graphics.BOTTOM | Graphics.LEFT);
          graphics.drawString(text, x, y + 1, Graphics.BOTTOM | Graphics.LEFT);
          if (shadow == 2) {
             graphics.drawString(text, x - 1, y, Graphics.BOTTOM | Graphics.LEFT);
             graphics.drawString(text, x, y - 1, Graphics.BOTTOM | Graphics.LEFT);
          }
       }
       graphics.setColor(packRgb(red,green,blue));
       graphics.drawString(text, x, y, Graphics.BOTTOM | Graphics.LEFT);
    }
    
    //随机颜色
    public void randomizeColor() {
       // Fills rgbColor from index 2 down to 0. The >>> 1 clears the sign bit of nextInt, so the
       // remainder is 0 to 155 and each channel lands in 100 to 255.
       colorIndex = 2;
       for (; colorIndex >= 0; colorIndex--) {
          rgbColor[colorIndex] = 100 + (random.nextInt() >>> 1) % 156;
       }
    }
    
    //更新排名
    public void updateRank() {
       // Walks up from the last slot while the score is at least that slot's entry, so scoreRank
       // ends at the highest slot the score reaches and ties rank above equal entries. Example:
       // entries 9, 8, 7, 5, 4, 4, 3, 2, 1, 0 and score 4 stop at slot 4. A score below slot 9
       // leaves scoreRank unchanged.
       for (int rank = 9; rank >= 0 && score >= highScores[rank]; rank--) {
          scoreRank = rank;
       }
    }

    //重置球的位置
    public void resetBall() {
       // Puts the ball back at the centre column, a third of the way down plus 4 pixels (120, 110
       // at 240 by 320), zeroes its motion, aim and orbit fields, clears pitchActive, ballHit and
       // ballOut, and sets pitchTimer to 1 so the post-pitch count restarts.
       ballX = (screenWidth / 2);
       ballY = (screenHeight / 3) + 4;
       ballVelY = (0);
       ballVelX = (0);
       ballFallSpeed = (0);
       targetCol = (0);
       targetRow = (0);
       angle = (0);
       swingTimer = (0);
       bounceCount = (0);
       throwSpeed = (0);
       clipWidth = 0;
       clipLimit = 200;
       ballSpin = (0);
       ballDrawMode = 0;
       ballLandX = 0;
       ballLandX = 0;
       landingTargetY = 0;
       pitchRow = 0;
       pitchZone = 0;
       pitchTimer = 1;
       ballHit = false;
       pitchActive = false;
       ballOut = false;
      
    }

    //重置横幅
    public void resetBanner() {
       // Starts the banner half its width past the right edge, vertically centred, moving left by
       // a third of the screen width per tick, which is 80 pixels at width 240.
       bannerX = (screenWidth + (images[42].getWidth() / 2));
       bannerY = ((screenHeight / 2) - (images[42].getHeight() / 2));
       bannerSpeed = (-screenWidth / 3);
       celebrationTimer = (0);
    }

    public void findZone(int slot) {
       // Scans from the nearest zone down and stops at the first limit the adjusted y reaches; if
       // none matches, pitchZone is unchanged. Before contact y is taken relative to pitchRow, 26
       // pixels per row and one row lower for type 6. Example: ballY 250 on row 1 gives 224, which
       // reaches 194, so zone 2; ballY 100 on row 0 reaches 46, so zone 1.
       zoneIndex = 2;
       for (; zoneIndex >= 0; zoneIndex--) {
          // After contact the test uses ballY - 52 and can only lower pitchZone.
          if (ballHit) {
             if (zoneLimits[zoneIndex] <= ballY - 52) {
                if (pitchZone >= zoneIndex) {
                   pitchZone = zoneIndex;
                }
                return;
             }
          } else {
             if (pitchType != 6) {
                if (zoneLimits[zoneIndex] <= ballY - 26 * pitchRow) {
                   pitchZone = zoneIndex;
                   return;
                }
             } else {
                if ((zoneLimits[zoneIndex] <= ((ballY - 26 * pitchRow) + 26))) {
                   pitchZone = zoneIndex;
                   return;
                }
             }
          }
       }
    }

    public void moveBall() {
       // Re-aims with positionBall(0) only while the ball, measured from its target row, is not
       // below zoneLimits[2]; past that point the last steps are kept. It then applies ballVelX
       // and ballFallSpeed.
       if ((zoneLimits[2] >= (ballY - 26 * targetRow))) {
          positionBall(0);
       }
       ballX += ballVelX;
       ballX += ballVelX;
       ballY += ballFallSpeed;
    }

    public void drawBall(Graphics graphics) {
       // Draws nothing until a pitch is live. First it draws a second ball image placed by
       // ballDrawMode, images[51 + pitchZone] or images[54] when ballOut. Then it draws the ball
       // itself, images[13 + pitchZone] or images[46], replaced by a single white pixel while
       // ballY is below 15, near the top edge.
       if (pitchActive) {
          // Mode 0 applies only to pitch types 0 to 3. The image is pushed down by (3 - targetRow)
          // * (26 / (3 - pitchZone)) + 4: row 1 gives 56 pixels in zone 2 and 20 in zone 0.
          // pitchZone is at most 2, so the divisor is never 0.
          if (ballDrawMode == 0 && pitchType <= 3) {
             if (ballOut) {
                graphics.drawImage(images[54],
                      ballX - (images[54].getWidth() / 2),
                      ballY - (images[54].getHeight() / 2)
                            + (3 - targetRow) * (26 / (3 - pitchZone)) + 4, Graphics.TOP | Graphics.LEFT);
             } else {
                graphics.drawImage(images[(51 + pitchZone)],ballX - (images[(51 + pitchZone)].getWidth() / 2),ballY - (images[(51 + pitchZone)].getHeight() / 2)+ (3 - targetRow) * (26 / (3 - pitchZone)) + 4, Graphics.TOP | Graphics.LEFT);
             }
          } else {
             // Mode 1, set at contact, places the image ballVelY pixels above the ball's centre y.
             if (ballDrawMode == 1) {
                if (ballOut) {
                   graphics.drawImage(images[54],ballX - (images[54].getWidth() / 2),ballY - ballVelY, Graphics.TOP | Graphics.LEFT);
                } else {
                   graphics.drawImage(images[(51 + pitchZone)],
                               ballX - (images[(51 + pitchZone)].getWidth() / 2),
                               ballY - ballVelY, Graphics.TOP | Graphics.LEFT);
                }
             } else {
                // Mode 2 draws at the landing point, but only once it is at least 15 pixels down.
                if (ballDrawMode == 2) {
                   if (ballLandY >= 15) {
                      if (ballOut) {
                         graphics.drawImage(images[54], ballLandX, ballLandY, Graphics.TOP | Graphics.LEFT);
                      } else {
                         graphics.drawImage(images[(51 + pitchZone)],ballLandX - (images[(51 + pitchZone)].getWidth() / 2),ballLandY, Graphics.TOP | Graphics.LEFT);
                      }
                   }
                }
             }
          }
          if (ballY >= 15) {
             if (ballOut) {
                graphics.drawImage(images[46], ballX - (images[46].getWidth() / 2),ballY - (images[46].getHeight() / 2), Graphics.TOP | Graphics.LEFT);
             } else {
                graphics.drawImage(images[(13 + pitchZone)], ballX - (images[(13 + pitchZone)].getWidth() / 2),ballY - (images[(13 + pitchZone)].getHeight() / 2),Graphics.TOP | Graphics.LEFT);
             }
          } else {
             graphics.setColor(16777215);
             graphics.drawLine(ballX, ballY, ballX, ballY);
             graphics.setColor(0);
          }
          return;
       }
    }

    //计算打击的距离
    public void computeHitDistance() {
       // Distance depends on how high the ball ended: 120 at ballY 20 or less, then linear pieces
       // through 72 at 25, 36 at 32, 18 at 40 and 0 at 100 and below.
       // Multiplying by 10 before dividing keeps one decimal. Example: y 23 gives (2 * 10 / 5) *
       // 53 / 10 + 72 = 21 + 72 = 93.
       if (ballY <= 20) {
          hitDistance = (120);
       } else {
          if (ballY <= 25) {
             hitDistance = ((25 - ballY) * 10 / 5 * 53 / 10 + 72);
          } else {
             if (ballY <= 32) {
                hitDistance = ((32 - ballY) * 10 / 7 * 36 / 10 + 36);
             } else {
                if (ballY <= 40) {
                   hitDistance = ((40 - ballY) * 10 / 8 * 18 / 10 + 18);
                } else {
                   if (ballY <= 100) {
                      hitDistance = ((100 - ballY) * 10 / 60 * 18 / 10);
                   } else {
                      hitDistance = 0;
                   }
                }
             }
          }
       }
       // Balls ending in the outer quarter on either side (x at most 60 or at least 180 at width
       // 240) change distance: the 120 maximum drops by a fifth to 96, and any other value grows
       // by a tenth, so 93 becomes 102.
       if ((ballX <= (screenWidth / 4))|| (ballX >= (screenWidth - (screenWidth / 4)))) {
          if (hitDistance == 120) {
             hitDistance -= (hitDistance / 5);
          } else {
             hitDistance += (hitDistance / 10);
          }
       }
    }

    //判断是否游戏结束
    public void checkGameOver() {
       // Called once per resolved pitch. From pitchCount 9 on, the game ends as soon as the score
       // is not above pitchCount; otherwise the count advances. Example: pitchCount 9 with score 7
       // ends the game, while score 12 moves on to pitchCount 10 and must stay ahead from then on.
       // Ending sets pitchStage 20, which no tick advances, and gameState 3.
       if ((pitchCount >= 9) && (score <= pitchCount) && !autoPlay) {
          pitchTimer = 100;
          hitDistance = 0;
          pitchStartY = 0;
          keyCode = 0;
          pitchStage = 20;
          gameState = 3;
       }else{
          pitchCount++;
       }
    }

    //设置得分频带
    public void setScoreBand(int value) {
       // Maps a value to band 0 (100 or more) through band 7 (below 4) using the thresholds 100,
       // 75, 50, 25, 15, 8 and 4; paint then draws images[23 + scoreBandIndex]. Example: 30 falls
       // in band 3.
       if (value >= 100) {
          scoreBandIndex = (0);
       } else {
          if (value >= 75) {
             scoreBandIndex = (1);
          } else {
             if (value >= 50) {
                scoreBandIndex = (2);
             } else {
                if (value >= 25) {
                   scoreBandIndex = (3);
                } else {
                   if (value >= 15) {
                      scoreBandIndex = (4);
                   } else {
                      if (value >= 8) {
                         scoreBandIndex = (5);
                      } else {
                         if (value >= 4) {
                            scoreBandIndex = (6);
                         } else {
                            scoreBandIndex = (7);
                         }
                      }
                   }
                }
             }
          }
       }
    }

    /**
     * Hook run once, in the tick the wind-up ends and the pitch goes live.
     */
    public void onPitchStart() {
    }

    public void gameLoop() {
       // Runs on the caller's thread until running is false. After setup, each pass advances play,
       // pause or game over, asks for garbage collection, requests a repaint and sleeps. Menu,
       // ranking, help and about need no tick work because keyPressed handles them.
       initGame();
       loadImages();
       // digitWidth comes from images[31], the 0 digit, and spaces every number drawn in paint.
       digitWidth = images[31].getWidth();
       gameState = 1;
       try {
          while (running) {
             if (gameState != 1) {
                if (gameState == 2) {
                   // Ready stage -2: stateTimer climbs from initGame's 20 past 32, about 14 ticks,
                   // before the first wind-up starts.
                   if (pitchStage < -1) {
                      if (stateTimer <= 32) {
                         stateTimer++;
                      } else {
                         swingFrame = 0;
                         pitchStage = -1;
                      }
                   } else {
                      if (pitchStage != 0 && pitchStage != -1) {
                         // Stages 1 to 12 run while pitchTimer is below 10; the resolution further
                         // down fires in the tick the timer reaches 10.
                         if ((pitchStage >= 1 && pitchStage <= 12)&& pitchTimer < 10) {
                            // The batter keeps animating through the post-pitch stages, except
                            // stage 1, a pitch that got past.
                            if ((pitchStage != 1 && swingFrame < (animationFrames - 1))) {
                               swingFrame++;
                            }
                            // Stages 3, 5, 6 and 8 to 11 move a batted ball; stages 1, 2, 7 and 12
                            // only count time in the else branch at the end.
                            if (pitchStage >= 3 && pitchStage != 7 && pitchStage != 12) {
                               if (!ballHit) {
                                  // Stage 3 runs once, on the tick after contact, and decides the
                                  // kind of hit; pitchStartY keeps the contact height.
                                  if (pitchStage == 3) {
                                     pitchType = 0;
                                     pitchStartY = ballY;
                                     // Solid contact: the ball's top, ballY - 13, lies inside the
                                     // target row's band from 196 + 26 * row to 26 pixels lower.
                                     // For row 1 that is 222 to 248, so ballY 235 to 261. This
                                     // path goes through stages 5, 6 and 7, the only one that adds
                                     // a run.
                                     if ((ballY - 13 >= 196 + 26 * targetRow) && (ballY - 13 <= 196 + 26 * targetRow + 26)) {
                                        // Three ticks in four keep x to the left third (below 80
                                        // at width 240) with a distance of 130 to 150; otherwise x
                                        // spans the whole width and the distance is 130 to 140.
                                        if ((random.nextInt() >>> 1) % 4 <= 2) {
                                           hitDistance = (130 + (random.nextInt() >>> 1) % 21);
                                           targetCol = ((random.nextInt() >>> 1) % (screenWidth / 3));
                                        } else {
                                           hitDistance = (130 + (random.nextInt() >>> 1) % 11);
                                           targetCol = ((random.nextInt() >>> 1) % screenWidth);
                                        }
                                        // targetRow becomes a pixel y of -52, above the screen,
                                        // and ballVelY a fast climb of screenHeight / 3 plus an
                                        // even random spread; columns near an edge lose 10 from
                                        // the distance.
                                        targetRow = -52;
                                        ballVelY = (screenHeight / 3 + (random.nextInt() >>> 1) % pitchSpeedLevel * 2);
                                        if ((targetCol <= screenWidth / 4)|| (targetCol >= screenWidth - (screenWidth / 4))) {
                                           hitDistance -= 10;
                                        }
                                        // One moveBall step, then the landing point starts at the
                                        // ball and the second ball image is drawn there (mode 2).
                                        moveBall();
                                        ballLandX = ballX;
                                        ballLandY = ballY;
                                        ballDrawMode = 2;
                                        pitchStage = 5;
                                     } else {
                                        // Weak contact: rolls 0 to 4 of 10, half the time, give
                                        // stage 8, a ball that moves up, slows and falls back. The
                                        // rest give stage 9, a ball that flies off the top and
                                        // comes down at landingTargetY.
                                        if (4 >= 0 + (random.nextInt() >>> 1) % 10) {
                                           pitchStage = 8;
                                           if ((random.nextInt() >>> 1) % 2 == 0) {
                                              targetCol = (random.nextInt() >>> 1) % (screenWidth / 2);
                                           } else {
                                              targetCol = ((screenWidth / 2) + (random.nextInt() >>> 1)
                                                    % (screenHeight / 2));
                                           }
                                           // moveBall runs once with this first ballVelY, which is
                                           // then replaced by an upward speed of 7 to 9 for stage
                                           // 8.
                                           ballVelY = (4 - (random.nextInt() >>> 1) % 16);
                                           throwSpeed = -(4 + (random.nextInt() >>> 1) % 4);
                                           bounceCount = 0;
                                           moveBall();
                                           ballVelY = -(7 + (random.nextInt() >>> 1) % 3);
                                        } else {
                                           pitchStage = 9;
                                           if ((random.nextInt() >>> 1) % 2 == 0) {
                                              targetCol = ((random.nextInt() >>> 1) % (screenWidth / 6));
                                           } else {
                                              targetCol = (52 + (random.nextInt() >>> 1)
                                                    % (screenHeight / 12));
                                           }
                                           throwSpeed = -(8 + (random.nextInt() >>> 1)
                                                 % 8);
                                           bounceCount = 1;
                                           targetRow = -52;
                                           ballVelY = screenHeight / 3 + (random.nextInt() >>> 1) % pitchSpeedLevel * 2;
                                           if ((targetCol <= screenWidth / 4)|| (targetCol >= screenWidth - (screenWidth / 4))) {
                                              hitDistance -= 10;
                                           }
                                           moveBall();
                                           ballLandX = ballX;
                                           ballLandY = ballY;
                                           ballDrawMode = 2;
                                           // Landing y is 172 minus 0 to 143, so 29 to 172 at
                                           // width 240.
                                           landingTargetY = (screenWidth / 2 + 52 - (random.nextInt() >>> 1) % 144);
                                        }
                                     }
                                     // From here on, positionBall and findZone treat the targets
                                     // as pixels.
                                     ballHit = true;
                                  }
                               } else {
                                  // Stage 5, solid hit climbing: the ball rises by a growing
                                  // ballVelY, and the landing point drifts by ballCurveStep and
                                  // rises by an accelerating curveSpeed, but never to less than 78
                                  // pixels below the ball.
                                  if ((pitchStage == 5)) {
                                     findZone(swingSlot);
                                     ballTargetX = (91 + targetCol * 26);
                                     ballTargetY = 209 + targetRow * 26;
                                     ballVelX = (targetCol - ballTargetX) * (pitchZone + 2) / (targetRow - ballTargetY);
                                     ballX += ballVelX;
                                     ballY -= ballVelY++;
                                     ballCurveStep = (targetCol - ballTargetX) * (pitchZone + 2) / (targetRow - ballTargetY);
                                     curveSpeed = (4);
                                     ballLandX += ballCurveStep;
                                     if (ballLandY + curveSpeed > ballY + 78) {
                                        ballLandY -= curveSpeed++;
                                     } else {
                                        ballLandY = ballY + 78;
                                     }
                                     // Once the ball is at -52 or above, it is held at -52;
                                     // targetRow is still -52 from stage 3, so ballOut is set.
                                     // When the landing point has caught up, the ball jumps there,
                                     // that point becomes the pixel target, and stage 6 starts
                                     // with a fall speed of 1.
                                     if (ballY <= -52) {
                                        if (targetRow <= 0) {
                                           ballOut = true;
                                        }
                                        ballY = -52;
                                        if (ballLandY <= ballY + 78) {
                                           ballX = ballLandX;
                                           targetCol = ballLandX;
                                           targetRow = ballLandY;
                                           ballVelY = 1;
                                           pitchStage = 6;
                                        } else {
                                           if ((ballLandY + curveSpeed > ballY + 78)) {
                                              ballLandY -= curveSpeed;
                                           } else {
                                              ballLandY = ballY + 78;
                                           }
                                        }
                                     }
                                  } else {
                                     // Stage 6: the ball falls one pixel per tick toward the
                                     // landing y and is placed on it once the next step would
                                     // reach it. An exact match on both coordinates ends the
                                     // flight as a home run (stage 7), resets the ball and adds a
                                     // run.
                                     if ((pitchStage == 6)) {
                                        if (ballY == ballLandY && ballX == ballLandX) {
                                           pitchStage = 7;
                                           resetBall();
                                           // The cap keeps the score within the three digit places
                                           // that paint draws.
                                           if(score < 999){
                                              score++;
                                           }
                                        } else {
                                           if (ballY + ballVelY < targetRow) {
                                              ballY += ballVelY;
                                           } else {
                                              ballY = ballLandY;
                                           }
                                        }
                                     } else {
                                        // Stage 8: the ball moves up under a negative speed that
                                        // grows by one per tick until it turns into a fall.
                                        if (pitchStage <= 8) {
                                           findZone(swingSlot);
                                           ballX += ballVelX;
                                           // Hit box for the pitcher: the ball's y two steps ahead
                                           // must be at or above the bottom of the pitcher image
                                           // while the ball is within 16 pixels of it, and x must
                                           // lie within the image's span. A touch switches to
                                           // pitcher frame 1 and shifts the pitcher 2 pixels away
                                           // from the ball's side.
                                           if ((ballY + ballVelY * 2 <= ((screenHeight / 9) + images[(8 + pitcherPose)].getHeight()))&& (ballY >= ((screenHeight / 9)+ images[(8 + pitcherPose)].getHeight())- 16)
                                                 && ((ballX + ballVelX >= ((screenWidth- images[(8 + pitcherPose)].getWidth()) / 2))&& (ballX <= (((screenWidth- images[(8 + pitcherPose)].getWidth()) / 2)+ images[(8 + pitcherPose)].getWidth())))) {
                                              pitcherPose = 1;
                                              if (ballX >= (screenWidth / 2)) {
                                                 pitcherOffsetX -= 2;
                                              } else {
                                                 pitcherOffsetX += 2;
                                              }
                                           }
                                           // Stage 3 set bounceCount to 0, so only one bounce
                                           // happens: the first time the speed reaches 1, it flips
                                           // to -1.
                                           if ((ballVelY >= 1 && bounceCount >= 0)) {
                                              ballVelY = -1;
                                              bounceCount--;
                                           }
                                           // Reaching the top third of the screen marks the ball
                                           // ballOut.
                                           if (ballY <= screenHeight / 3) {
                                              ballOut = true;
                                           }
                                           // Once the speed passes 1, the ball is falling and
                                           // stage 11 takes over; ballOut is forced if the ball is
                                           // still within 32 pixels of the top.
                                           if (ballVelY <= 1) {
                                              ballY += ballVelY++;
                                           } else {
                                              if (ballY <= 32) {
                                                 ballVelY = -1;
                                                 ballOut = true;
                                              }
                                              pitchStage = 11;
                                           }
                                        } else {
                                           // Stage 9: the ball rises ever faster while the landing
                                           // point drifts sideways and moves toward landingTargetY
                                           // at 1 + pitchZone pixels per tick.
                                           if (pitchStage <= 9) {
                                              findZone(swingSlot);
                                              ballX += ballVelX;
                                              ballY -= ballVelY++;
                                              ballTargetX = (91 + targetCol * 26);
                                              ballTargetY = (209 + targetRow * 26);
                                              ballCurveStep = (targetCol - ballTargetX)* (pitchZone + 2)/(targetRow - ballTargetY + 26);
                                              curveSpeed = (1 + pitchZone);
                                              ballLandX -= ballCurveStep;
                                              if (ballLandY + curveSpeed > landingTargetY) {
                                                 ballLandY -= curveSpeed;
                                              } else {
                                                 ballLandY = landingTargetY;
                                              }
                                              // At the top the ball waits at -52 until the landing
                                              // point has reached landingTargetY; then the ball
                                              // jumps there and stage 10 begins.
                                              if (ballY <= -52) {
                                                 if (targetRow <= 0) {
                                                    ballOut = true;
                                                 }
                                                 ballY = -52;
                                                 if (ballLandY <= landingTargetY) {
                                                    ballX = ballLandX;
                                                    targetCol = ballLandX;
                                                    targetRow = ballLandY;
                                                    ballVelY = 1;
                                                    pitchStage = 10;
                                                 } else {
                                                    if (ballLandY + curveSpeed > landingTargetY) {
                                                       ballLandY -= curveSpeed;
                                                    } else {
                                                       ballLandY = landingTargetY;
                                                    }
                                                 }
                                              }
                                           } else {
                                              // Stage 10: the landing point keeps drifting and
                                              // rises one pixel per tick, and landingTargetY
                                              // follows it, while the ball falls toward it.
                                              if (pitchStage <= 10) {
                                                 ballLandX -= ballCurveStep / 2;
                                                 ballLandY--;
                                                 landingTargetY = (ballLandY);
                                                 ballX = (ballLandX);
                                                 // The ball counts as out when it is 104 or more
                                                 // pixels above the point, or when the point is at y
                                                 // 80 or less. Otherwise, at width 240, a gap of at
                                                 // least 78 gives zone 0, a gap of 52 gives zone 1
                                                 // (point at 120 or lower) and a gap of 26 gives zone
                                                 // 2 (point at 168 or lower).
                                                 if (ballY <= landingTargetY - 104) {
                                                    ballOut = true;
                                                 } else {
                                                    if ((landingTargetY <= screenWidth / 3)) {
                                                       ballOut = true;
                                                    } else {
                                                       ballOut = false;
                                                       if (ballY <= landingTargetY - 78 && landingTargetY >= screenWidth / 3) {
                                                          pitchZone = 0;
                                                       } else {
                                                          if (ballY <= landingTargetY - 52 && landingTargetY >= screenWidth / 2) {
                                                             pitchZone = 1;
                                                          } else {
                                                             if (ballY <= landingTargetY - 26 && landingTargetY >= screenWidth / 2 + screenWidth / 5) {
                                                                pitchZone = 2;
                                                             }
                                                          }
                                                       }
                                                    }
                                                 }
                                                 // At or below the point the ball bounces upward at
                                                 // speed 2 while bounceCount allows. The flight ends
                                                 // as stage 12, with computeHitDistance, once the
                                                 // landing y has moved above the ball.
                                                 if (ballY >= landingTargetY) {
                                                    if (ballVelY >= 2&& bounceCount >= 0) {
                                                       ballVelY = -2;
                                                       bounceCount--;
                                                    }
                                                    if (ballVelY <= 2) {
                                                       ballY += ballVelY++;
                                                    }
                                                    if (ballLandY >= ballY) {
                                                       ballLandY -= 1;
                                                    } else {
                                                       pitchStage = 12;
                                                       computeHitDistance();
                                                    }
                                                 } else {
                                                    if (ballY + ballVelY < landingTargetY) {
                                                       ballY += ballVelY++;
                                                    } else {
                                                       ballY = landingTargetY;
                                                    }
                                                 }
                                              } else {
                                                 // Stage 11: the ball falls with ballFallSpeed
                                                 // growing by one per tick until y 20, and then its
                                                 // distance is computed.
                                                 if (pitchStage <= 11) {
                                                    if (ballY >= 20) {
                                                       pitchStage = 12;
                                                       computeHitDistance();
                                                    } else {
                                                       ballY += ballFallSpeed++;
                                                    }
                                                 }
                                              }
                                           }
                                        }
                                     }
                                  }
                               }
                            } else {
                               // Post-pitch wait: misses (stages 1 and 2) and the distance display
                               // (12) resolve when pitchTimer reaches 10. A home run (7) also
                               // waits until the banner is past the left edge, moving the banner
                               // meanwhile.
                               pitchTimer++;
                               if (((pitchStage == 7 && bannerX <= -images[42].getWidth()) || pitchStage == 12 || pitchStage == 2 || pitchStage == 1)&& pitchTimer >= 10) {
                                  // Resolution: everything is reset for the next pitch, stage -1
                                  // starts a new 30-tick wind-up delay, and checkGameOver either
                                  // counts the pitch or ends the game.
                                  resetBall();
                                  resetBanner();
                                  waitTimer = 30;
                                  swingInput = 0;
                                  swingDigit = 0;
                                  swingFrame = 0;
                                  pitchStage = -1;
                                  pitcherPose = 0;
                                  pitcherOffsetX = 0;
                                  checkGameOver();
                               } else {
                                  if (pitchStage == 7) {
                                     bannerX += bannerSpeed;
                                  }
                               }
                            }
                         }
                      } else {// pitchStage 为 0 或 -1
                         // Stages -1 and 0: a digit key starts a swing only when none is running,
                         // and the loop turns keyCode 9 to 17 back into cell 1 to 9. Key -6
                         // between pitches opens the pause menu; other values stay in keyCode
                         // unused.
                         if (keyCode >= 9 && swingInput <= 0) {
                            swingSlot = 9;
                            for(;swingSlot<=17;swingSlot++){
                               if (keyCode == swingSlot && swingInput <= 0) {
                                  swingDigit = swingSlot - 8;
                                  swingInput = keyCode;
                                  swingFrame = 1;
                                  keyCode = 0;
                                  break;
                               }
                            }
                         } else {
                            if (!pitchActive && keyCode == 6) {
                               gameState = 4;
                               keyCode = 0;
                            }
                         }
                         // swingFrame picks the batter frame images[3 + swingFrame], so it
                         // must stay below animationFrames, the five batter frames.
                         if (swingInput > 0 && swingFrame < (animationFrames - 1)) {
                            swingFrame++;
                         } else {
                            // Between pitches a finished swing is cleared so the next pitch starts
                            // with the batter at rest; during a live pitch the last frame is held.
                            if (!pitchActive) {
                               swingDigit = 0;
                               swingInput = 0;
                               swingFrame = 0;
                               keyCode = 0;
                            }
                         }
                         // No pitch is live, so the next pitch is rolled again on every tick of
                         // the wind-up; only the roll made in the tick the pitch goes live is
                         // thrown.
                         if (!pitchActive) {
                            //开始投球
                            int maxPitchType = 0;
                            if (pitchCount >= 50) {
                               maxPitchType = 8;
                            } else {
                               if (pitchCount >= 45) {
                                  maxPitchType = 7;
                               } else {
                                  if (pitchCount >= 40) {
                                     maxPitchType = 6;
                                  } else {
                                     if (pitchCount >= 35) {
                                        maxPitchType = 5;
                                     } else {
                                        if (pitchCount <= 25) {
                                           maxPitchType = 8;
                                        }
                                     }
                                  }
                               }
                            }
                            pitchRow = ((random.nextInt() >>> 1) % 3);
                            pitchType = ((random.nextInt() >>> 1) % (maxPitchType + 1));
                            // Type 0, straight: a random cell in row pitchRow at speed 3 plus up
                            // to pitchSpeedLevel - 1, one slower on the top row. An alternate cell
                            // is also picked for the late switch, its column re-rolled once if it
                            // matches.
                            if (pitchType <= 0) {
                               targetCol = ((random.nextInt() >>> 1) % 3);
                               targetRow = (pitchRow);
                               altTargetCol = ((random.nextInt() >>> 1) % 3);
                               if (altTargetCol == targetCol) {
                                  altTargetCol = ((random.nextInt() >>> 1) % 3);
                               }
                               ballVelY = (3 + (random.nextInt() >>> 1) % pitchSpeedLevel);
                               // Alternate row: any row for the top row, and the bottom row for
                               // rows 1 and 2.
                               if (targetRow == 0) {
                                  altTargetRow = ((targetRow + (random.nextInt() >>> 1) % 3));
                                  ballVelY -= 1;
                               } else {
                                  if (targetRow == 1) {
                                     altTargetRow = targetRow + 1;
                                  } else {
                                     altTargetRow = targetRow;
                                  }
                               }
                               positionBall(0);
                            } else {
                               // Type 1: straight to a random cell at base speed 2; (roll % level)
                               // / 2 halves the random spread.
                               if (pitchType <= 1) {
                                  targetCol = 1;
                                  targetCol = ((random.nextInt() >>> 1) % 3);
                                  targetRow = (pitchRow);
                                  ballVelY = (2 + (random.nextInt() >>> 1) % pitchSpeedLevel / 2);
                               } else {
                                  // Type 2: the bottom row, in a corner column chosen at random.
                                  if (pitchType <= 2) {
                                     if ((random.nextInt() >>> 1) % 2 <= 0) {
                                        targetCol = (2);
                                     } else {
                                        targetCol = (0);
                                     }
                                     targetRow = (2);
                                     pitchRow = (2);
                                     ballVelY = (2 + (random.nextInt() >>> 1)% pitchSpeedLevel / 2);
                                  } else {
                                     // Type 3: one of four side cells, the left or right column in
                                     // the top two rows, picked by a roll of 0 to 3; the top row
                                     // is one slower.
                                     if (pitchType <= 3) {
                                        int side = (random.nextInt() >>> 1) % 4;
                                        if (side <= 0) {
                                           targetCol = (0);
                                           targetRow = (0);
                                        } else {
                                           if (side <= 1) {
                                              targetCol = (0);
                                              targetRow = (1);
                                           } else {
                                              if (side <= 2) {
                                                 targetCol = (2);
                                                 targetRow = (0);
                                              } else {
                                                 if (side <= 3) {
                                                    targetCol = (2);
                                                    targetRow = (1);
                                                 }
                                              }
                                           }
                                        }
                                        pitchRow = (targetRow);
                                        ballVelY = (3 + (random.nextInt() >>> 1)% pitchSpeedLevel / 2);
                                        if (targetRow == 0) {
                                           ballVelY--;
                                        }
                                     } else {
                                        // Types 4 and 5: an orbit around a centre screenHeight / 6
                                        // down, with a small starting radius.
                                        if (pitchType <= 5) {
                                           targetCol = ((random.nextInt() >>> 1) % 3);
                                           targetRow = (pitchRow);
                                           ballVelY = (1 + (random.nextInt() >>> 1)% pitchSpeedLevel / 2);
                                           throwSpeed = (screenHeight / 6);
                                        } else {
                                           // Type 6: launched upward with a speed of 5 to 13
                                           // before it drops into its cell.
                                           if (pitchType <= 6) {
                                              targetCol = ((random.nextInt() >>> 1) % 3);
                                              targetRow = (pitchRow);
                                              ballVelY = (2 + (random.nextInt() >>> 1)% pitchSpeedLevel);
                                              throwSpeed = -(5 + (random.nextInt() >>> 1)% 9);
                                           } else {
                                              // Types 7 and 8: an ellipse around y 68 (screenWidth
                                              // / 2 - 52) with a y radius of 15 at 240 by 320,
                                              // starting from 270 degrees. Whichever way it turns,
                                              // the first call places the ball on the upper half.
                                              if (pitchType <= 8) {
                                                 targetCol = ((random.nextInt() >>> 1) % 3);
                                                 targetRow = (pitchRow);
                                                 ballVelY = (screenWidth / 2 - 52 - screenHeight/ 6);
                                                 throwSpeed = (screenWidth / 2 - 52);
                                                 angle = (270);
                                                 positionBall(pitchType);
                                              }
                                           }
                                        }
                                     }
                                  }
                               }
                            }
                            if (pitchStage == -1) {
                               // waitTimer counts from 30 down to -1; then the pitcher frame
                               // advances once per frame up to animationFrames - 1 before the pitch
                               // goes live. Each live pitch raises pitchSpeedLevel by one, up to 10.
                               if (waitTimer >= 0) {
                                  waitTimer--;
                               } else {
                                  if (pitcherPose < animationFrames - 1) {
                                     pitcherPose++;
                                  } else {
                                     pitchStage = 0;
                                     if (pitchSpeedLevel <= 9) {
                                        pitchSpeedLevel++;
                                     }
                                     onPitchStart();
                                     pitchActive = true;
                                  }
                               }
                            }
                         } else {
                            //根据传球的样式的得到空中的X、Y
                            if (zoneLimits[2] + 26 >= ballY-(26 * pitchRow + 26)) {
                                  if (pitchType <= 0){
                                     // Type 0 switches to its alternate cell on pitch 9, or from
                                     // pitch 10 on once the ball is in zone 1 or 2; && binds
                                     // before ||.
                                     if (pitchCount == 9 || pitchZone >= 1 && pitchCount >= 10) {
                                        targetCol = altTargetCol;
                                        targetRow = altTargetRow;
                                     }
                                     moveBall(); 
                                  }else{
                                      // Type 1 gains pitchZone extra pixels per tick, plus its
                                      // speed again from zone 1 on, so it speeds up as it nears.
                                      if (pitchType <= 1) {
                                         moveBall();
                                         ballY += pitchZone;
                                         if (pitchZone >= 1){
                                            ballY += ballVelY;
                                         }
                                      }else{
                                          // Types 2 and 3 bend. While in the top third, each tick
                                          // nudges x one pixel away from a side target (left for
                                          // column 2, right for column 0) and moveBall re-aims;
                                          // below that they add pitchZone and ballVelY to the
                                          // fall.
                                          if (pitchType <= 2) {
                                             if ((screenHeight / 3) >= ballY) {
                                                moveBall();
                                                ballY += pitchZone;
                                                if ((targetCol > 1)) {
                                                   ballX--;
                                                } else {
                                                   if ((targetCol < 1)){
                                                      ballX++;
                                                   }
                                                }
                                             } else {
                                                moveBall();
                                                ballY += (pitchZone + ballVelY);
                                             }
                                          }
                                          else{
                                              if (pitchType <= 3) {
                                                 if ((screenHeight / 3 >= ballY)){
                                                    moveBall();
                                                    ballY += pitchZone;
                                                    if ((targetCol > 1)) {
                                                       ballX--;
                                                    } else {
                                                       if ((targetCol < 1)) {
                                                          ballX++;
                                                       }
                                                    }
                                                 }
                                                 else {
                                                    moveBall();
                                                    ballY += (pitchZone + ballVelY);
                                                 }
                                              }else{
                                                  // Types 4 and 5 circle in zone 0 with a growing
                                                  // radius and a centre that sinks one pixel per tick,
                                                  // then fly straight at speed 2, or 3 from pitch 20
                                                  // on.
                                                  if (pitchType <= 5) {
                                                     if ((pitchZone >= 1)) {
                                                        ballVelY = 2;
                                                        if ((pitchCount >= 20)) {
                                                           ballVelY++;
                                                        }
                                                        moveBall();
                                                     } else {
                                                        positionBall(pitchType);
                                                        ballVelY++;
                                                        throwSpeed++;
                                                     }
                                                  }else{
                                                      // Type 6 rises while throwSpeed climbs from its
                                                      // negative start toward 0, then drops: x snaps to
                                                      // the target column's centre and the ball falls
                                                      // throwSpeed pixels plus two moveBall steps per
                                                      // tick, with throwSpeed reset to pitchZone + 1.
                                                      if (pitchType <= 6) {
                                                         if (throwSpeed <= 0) {
                                                            ballY += throwSpeed++;
                                                         } else {
                                                            ballX = (91 + targetCol * 26);
                                                            ballY += throwSpeed;
                                                            moveBall();
                                                            moveBall();
                                                            throwSpeed = (pitchZone + 1);
                                                         }
                                                      }else{
                                                          // Types 7 and 8 circle while at or above y 68 at
                                                          // width 240, then fly straight at speed 2 +
                                                          // pitchZone with three moveBall steps per tick.
                                                          if (pitchType <= 8) {
                                                             if (ballY <= ((screenWidth / 2) - 52)) {
                                                                positionBall(pitchType);
                                                             } else {
                                                                ballVelY = 2 + pitchZone;
                                                                moveBall();
                                                                moveBall();
                                                                moveBall();
                                                             }
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }
                                  }

                               findZone(swingSlot);
                               // Until the swing animation reaches frame animationFrames - 2 the
                               // pitch keeps flying; a swing that reaches it and misses ends the
                               // pitch as stage 2.
                               if (swingFrame >= (animationFrames - 2)) {
                                  // Contact needs zone 2, the swing digit matching the target cell
                                  // (column + 1 + row * 3), and the ball no lower than 39 pixels
                                  // below the top of that row. Example: column 2, row 1 is digit
                                  // 6; with pitchRow 1, zone 2 starts at y 220 and the limit is
                                  // 196 + 26 + 39 = 261, so y 220 to 261 connects.
                                  if (pitchZone >= 2 && swingDigit == (targetCol + 1 + targetRow * 3) && 196+26*targetRow + 26+13 >= ballY) {
                                     pitchStage = 3;
                                     onStateChange(0);
                                     ballDrawMode = 1;
                                  } else {
                                     pitchStage = 2;
                                     resetBall();
                                  }
                               }
                            } else {
                               // The ball got past: stage 1, or contact anyway under autoPlay.
                               pitchStage = 1;
                               if (autoPlay) {
                                  pitchStage = 3;
                                  onStateChange(0);
                                  ballDrawMode = 1;
                               } else {
                                  resetBall();
                               }
                            }
                         }
                      }
                   }
                } else if (gameState == 4) {//暂停...选择菜单
                   // While paused, stateTimer cycles from 20 down to 0; keyCode 7 resumes, and 6
                   // returns to the main menu with the timers restored.
                   if (stateTimer > 0) {
                      stateTimer--;
                   } else {
                      stateTimer = (20);
                   }
                   if (keyCode == 7) {
                      if (flagText.equals("\u4E8A")) {
                      }
                      keyCode = (0);
                      gameState = (2);
                   } else if (keyCode == 6) {
                      keyCode = (0);
                      stateTimer = (20);
                      pitchTimer = (100);
                      gameState = (1);
                   }
                } else if (gameState == 3) {
                   // Game over waits for key -5 (keyCode 5). The score is ranked, entries from
                   // scoreRank down move one slot lower and the last one drops out, the score goes
                   // into its slot, and the table is saved before the ranking page opens. A score
                   // that does not place returns to the menu.
                   if (keyCode == 5) {
                      onStateChange(-1);
                      
                      updateRank();
                      keyCode = (0);
                      pitchTimer= (1);
                      stateTimer= (9);
                      missStreak= (0);
                      updateRank();
                      if (scoreRank <= 9) {
                         // Example: scoreRank 3 copies slot 8 to 9, then 7 to 8, and so on down to
                         // 3 to 4, before the score is written to slot 3.
                         for (swingSlot=9; swingSlot > scoreRank; swingSlot--) {
                            highScores[swingSlot] =(highScores[swingSlot - 1]);
                         }
                         highScores[scoreRank]=(score);
                         saveScores();
                         gameState = (6);
                      } else {
                         gameState = (1);
                      }
                   }
                }
             }
             System.gc();
             repaint();
             // About 25 ticks per second, plus the time each tick itself takes.
             Thread.sleep(40);// 40ms 更新一次
          }
          app.destroyApp(true);
          return;
       } catch (Exception e) {
          // An exception ends the loop here, after its trace is printed.
          System.out.println(">>Error " + e);
          e.printStackTrace();
       }
    }
    //游戏状态
    /*
     * 游戏状态 0 下载 1 开始菜单 2 游戏中 3 游戏结束 4 暂停 6 最高排行 10 帮助 11 关于
     */
    /*
     * pitchStage: -2 准备 -1 等待投球 0 投球中 1、2 未击中 3-11 击中后球的运动 7 本垒打
     * 12 显示击球距离 20 游戏结束
     */
    public void paint(Graphics g) {
       // Clears to white, then draws by gameState: the loading text, the main menu, the playing
       // field with its pause and game-over overlays, the ranking, help or about.
       g.setColor(16777215);//白色画笔
       g.fillRect(0, 0, screenWidth, screenHeight);//画矩形区域
       if (gameState == 0) {
          // The font is created only here and then reused by every other screen.
          font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
          g.setFont(font);
          textBaseline = 10;
          g.setColor(0);
          g.drawString("下载...", screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
       } else {
          if (gameState == 1) {
             g.setFont(font);
             g.drawImage(images[1], 0, 0, Graphics.TOP | Graphics.LEFT);
             g.drawImage(images[43], screenWidth / 2, 0, Graphics.TOP | Graphics.LEFT);
             // Five rows 20 pixels apart, starting 30 pixels above the middle and centred on their
             // own width; the highlighted row is red (0xFF0000), the others white, all with a
             // black outline.
             int x = screenHeight / 2 - 30 ;
             for (int i=0; i<5; i++) {
                if (mainMenuIndex != i) {
                   drawOutlineText(screenWidth / 2 - (font.stringWidth(mainMenuItems[i])/2), x, g, mainMenuItems[i], 16777215, 0, Graphics.TOP | Graphics.LEFT);
                } else {
                   drawOutlineText(screenWidth / 2 - (font.stringWidth(mainMenuItems[i])/2), x, g, mainMenuItems[i], 16711680, 0, Graphics.TOP | Graphics.LEFT);
                }
                x += 20;
             }
          } else {
             if (gameState == 2 || gameState == 4 || gameState == 3) {
                g.setFont(font);
                // The play, pause and game-over screens share one field: images[2] on the lower
                // half and images[50] at the top.
                g.drawImage(images[2], 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                g.drawImage(images[50], 0, 0, Graphics.TOP | Graphics.LEFT);
                // Score digits near the bottom right; digitValue % placeValue removes the digit
                // just handled before placeValue drops by ten.
                digitIndex = 2;
                placeValue = 100;
                digitValue = score;
                while (digitIndex >= 0) {
                   if (score >= placeValue && digitIndex <= 1 || score == 0&& digitIndex <= 0) {
                      g.drawImage(images[(31 + digitValue/ placeValue)],
                                  screenWidth - digitWidth - (digitWidth - 2)* digitIndex - 4,
                                  screenHeight - screenHeight / 4 + 2 + 4,
                                  Graphics.TOP | Graphics.LEFT);
                   }
                   digitValue %= placeValue;
                   digitIndex--;
                   placeValue /= 10;
                }
                // Remaining pitches out of ten: pitchCount 0 draws images[40] (f_n9) and 9 draws
                // images[31] (f_n0); after that images[41] (f_ex) replaces the count.
                if (9 - pitchCount >= 0) {
                   g.drawImage(images[(40 - pitchCount)],
                               screenWidth - digitWidth - 4,
                               screenHeight - screenHeight / 8 + 2 + 4,
                               Graphics.TOP | Graphics.LEFT);
                } else {
                   g.drawImage(images[41],screenWidth - images[41].getWidth() + 1,
                               screenHeight - screenHeight / 8 + 3,
                               Graphics.TOP | Graphics.LEFT);
                }
                // The 3 by 3 grid of 26-pixel cells from (78, 196), numbered 1 to 9 row by row, is
                // drawn only before contact; drawIndex runs over columns and digitIndex over rows,
                // both from 2 down to 0.
                if (gameState == 2 && !ballHit) {
                   drawIndex = 2;
                   while (drawIndex >= 0) {
                      digitIndex = 2;
                      while (digitIndex >= 0) {
                         drawShadowText("" + (digitIndex * 3 + (drawIndex + 1)), 0, 0, 0,
                                        78 + 26 * drawIndex + 5,
                                        196 + 26 * digitIndex + textBaseline + 1 + 5 + 7,
                                        0, g);
                         g.setColor(65280);
                         g.drawRect(78 + 26 * drawIndex,
                                     196 + 26 * digitIndex, 26, 26);
                         // randomizeColor runs per cell, so the swung cell, filled during swing
                         // frames 1 to 3, changes colour on each repaint.
                         randomizeColor();
                         g.setColor(packRgb(rgbColor[0], rgbColor[1], rgbColor[2]));
                         if (digitIndex * 3 + (drawIndex + 1) == swingDigit && swingFrame > 0 && swingFrame <= 3) {
                            g.fillRect(78 + 26 * drawIndex,
                                           196 + 26 * digitIndex, 26, 26);
                         }
                         digitIndex--;
                      }
                      drawIndex--;
                   }
                   // images[21] sits one pixel up and left of the target cell once the pitch is
                   // live.
                   if (pitchActive && waitTimer <= 0){
                       g.drawImage(images[21], 77 + 26 * targetCol,  195 + 26 * targetRow, Graphics.TOP | Graphics.LEFT);
                   }
                }
                // A batted ball above the bottom of the pitcher image is drawn first so the
                // pitcher covers it; otherwise the ball goes on top.
                if (ballY <= screenHeight / 9 + images[(8 + pitcherPose)].getHeight() && ballHit) {
                   drawBall(g);
                   g.drawImage(images[(8 + pitcherPose)],(screenWidth - images[(8 + pitcherPose)].getWidth()) / 2 + pitcherOffsetX,screenHeight / 8 + 15,Graphics.TOP | Graphics.LEFT);
                } else {
                   g.drawImage(images[(8 + pitcherPose)],(screenWidth - images[(8 + pitcherPose)].getWidth()) / 2 + pitcherOffsetX,screenHeight / 8 + 15,Graphics.TOP | Graphics.LEFT);
                   drawBall(g);
                }
                // Batter frame images[3 + swingFrame], which is batter_0 to batter_4.
                g.drawImage(images[(3 + swingFrame)], screenWidth / 10 - 17, screenHeight / 2 - 4 + 15 + 20 + 15, Graphics.TOP | Graphics.LEFT);
                // Stage 12 shows hitDistance with images[47] beside it. Digits with a higher place
                // than the value are skipped, so 93 draws 9 and 3, and 0 draws a single 0.
                if (pitchStage == 12) {
                   drawIndex = 2;
                   placeValue = 100;
                   digitValue = hitDistance;
                   while (drawIndex >= 0) {
                      if (hitDistance >= placeValue || hitDistance == 0 && drawIndex <= 0) {
                         g.drawImage(images[(31 + digitValue / placeValue)],screenWidth - screenWidth / 14 - digitWidth * 2 - digitWidth * drawIndex,screenHeight - screenHeight / 2,Graphics.TOP | Graphics.LEFT);
                      }
                      digitValue %= placeValue;
                      drawIndex--;
                      placeValue /= 10;
                   }
                   g.drawImage(images[47], screenWidth - images[47].getWidth() - 2, screenHeight - screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                } else if (pitchStage != 1 && pitchStage != 2) {
                   // Stage 7, home run: the distance, images[47], a line of text in random colours
                   // at the bottom, and the sliding banner images[42].
                   if (pitchStage == 7) {
                      drawIndex = 2;
                      placeValue = 100;
                      digitValue = hitDistance;
                      while (drawIndex >= 0) {
                         if (hitDistance >= placeValue || hitDistance == 0 && drawIndex <= 0) {
                            g.drawImage(images[(31 + digitValue / placeValue)],screenWidth - screenWidth / 14 - digitWidth * 2 - digitWidth * drawIndex,screenHeight - screenHeight / 2,Graphics.TOP | Graphics.LEFT);
                         }
                         digitValue %= placeValue;
                         drawIndex--;
                         placeValue /= 10;
                      }
                      g.drawImage(images[47], screenWidth - images[47].getWidth() - 4,screenHeight - screenHeight / 2,Graphics.TOP | Graphics.LEFT);
                      randomizeColor();
                      g.setColor(packRgb(rgbColor[0], rgbColor[1], rgbColor[2]));
                      drawShadowText("\u662F\u672C\u5792\u6253\uFF01\uFF01\uFF01",rgbColor[0], rgbColor[1], rgbColor[2], 2, screenHeight - 6, 2, g);
                      g.drawImage(images[42], bannerX, bannerY, Graphics.TOP | Graphics.LEFT);
                   } else {
                      // Stages 5 and 6, the solid-hit flight, show a white message at the bottom;
                      // the other stages below 7 and stages 8 to 11 show none.
                      if (pitchStage <= 6) {
                         if (pitchStage >= 5 && ballY <= screenWidth / 4) {
                            drawShadowText("\u592A\u68D2\u4E86\uFF01\uFF01\uFF01",255, 255, 255, 4,screenHeight - 6, 2, g);
                         } else {
                            if (pitchStage > 3) {
                               drawShadowText("\u592A\u68D2\u4E86\uFF01\uFF01\uFF01",255, 255, 255, 4,screenHeight - 6, 2, g);
                            }
                         }
                      }
                   }
                } else {
                   // A miss (stage 1 or 2) shows images[44] in the bottom-left corner.
                   g.drawImage(images[44], 4,screenHeight - images[44].getHeight() - 4, Graphics.TOP | Graphics.LEFT);
                }
                // Pause covers the whole field in black and draws its two items centred, white
                // with a blue outline and the chosen one red.
                if (gameState == 4) {
                   g.setColor(0);
                   g.fillRect(0, 0, screenWidth, screenHeight);
                   int y = screenHeight / 2 - 40 ;
                   for (int i=0; i<2; i++) {
                      if (pauseMenuIndex != i) {
                         drawOutlineText(screenWidth / 2,y, g, pauseMenuItems[i], 16777215, 255,Graphics.HCENTER | Graphics.TOP);
                      } else {
                         drawOutlineText(screenWidth / 2,y, g,pauseMenuItems[i], 16711680, 255, Graphics.HCENTER | Graphics.TOP);
                      }
                      y += 20;
                   }
                } else {
                   // The ready stage shows images[17] centred. The game-over screen shows the
                   // score between images[48] and images[49] and, below, the band picture chosen
                   // by setScoreBand.
                   if (pitchStage == -2) {
                      g.drawImage(images[17],(screenWidth - images[17].getWidth()) / 2,(screenHeight - images[17].getHeight()) / 2,Graphics.TOP | Graphics.LEFT);
                   } else {
                      if (gameState == 3) {
                         randomizeColor();
                         g.setColor(packRgb(rgbColor[0], rgbColor[1], rgbColor[2]));
                         g.drawImage(images[48], screenWidth / 20,screenHeight / 5, Graphics.TOP | Graphics.LEFT);
                         drawIndex = 2;
                         placeValue = 100;
                         digitValue = score;
                         while (drawIndex >= 0) {
                            if (score >= placeValue || score == 0&& drawIndex <= 0) {
                               g.drawImage(images[(31 + digitValue / placeValue)],
                                           screenWidth / 3 + images[48].getWidth()- digitWidth * 2 - digitWidth * drawIndex + 6,screenHeight / 5 + 1,Graphics.TOP | Graphics.LEFT);
                            }
                            digitValue %= placeValue;
                            drawIndex--;
                            placeValue /= 10;
                         }
                         g.drawImage(images[49],(screenWidth - images[49].getWidth()) - screenWidth / 20,screenHeight / 5, Graphics.TOP | Graphics.LEFT);
                         setScoreBand(score);
                         g.drawImage(images[45],screenWidth / 2 - images[45].getWidth() / 2,screenHeight / 2 - images[45].getHeight(), Graphics.TOP | Graphics.LEFT);
                         g.drawImage(images[(23 + scoreBandIndex)],screenWidth / 2 - images[(23 + scoreBandIndex)].getWidth() / 2,screenHeight / 2 + 4,Graphics.TOP | Graphics.LEFT);
                      } 
                   }
                }
             } else if (gameState == 6) {// 在排名页面
                g.setFont(font);
                g.drawImage(images[(2)], 0, screenHeight / 2, Graphics.TOP | Graphics.LEFT);
                g.drawImage(images[(50)], 0, 0, Graphics.TOP | Graphics.LEFT);
                // Five rows for slots scoreOffset to scoreOffset + 4. Each row shows the entry's
                // digits, its rank number 1 to 10, its band picture and images[49], and the number
                // of the row matching scoreRank changes colour on each repaint.
                drawIndex = 4;
                while (drawIndex >= 0) {
                   setScoreBand(highScores[(drawIndex + scoreOffset)]);
                   digitIndex = 7;
                   placeValue = 10000000;
                   digitValue = highScores[(drawIndex + scoreOffset)];
                   while (digitIndex >= 0) {
                      if (highScores[(drawIndex + scoreOffset)] >= placeValue) {
                         g.drawImage(images[(31 + digitValue / placeValue)],
                                     screenWidth / 2 - screenWidth / 14 - 8,
                                     screenHeight / 5+ (font.getHeight() + screenHeight / 15)* drawIndex + 1 - 2 - 3,
                                     Graphics.TOP | Graphics.LEFT);
                      }
                      digitValue %= placeValue;
                      digitIndex--;
                      placeValue /= 10;
                   }
                   // translate moves the rank number 8 pixels down and is undone right after, so
                   // the pictures drawn next keep their positions.
                   g.translate(0, 8);
                   if (drawIndex + scoreOffset == scoreRank) {//当前得分的位置
                      randomizeColor();
                      if (scoreOffset == 5 && drawIndex == 4) {
                         drawShadowText(drawIndex + 1 + scoreOffset+"",rgbColor[0], rgbColor[1], rgbColor[2],8,screenHeight / 6+ (font.getHeight() + screenHeight / 15)* drawIndex + 17, 2,g);
                      } else {
                         drawShadowText(drawIndex + 1 + scoreOffset+"",rgbColor[0], rgbColor[1], rgbColor[2],8,screenHeight / 6+ (font.getHeight() + screenHeight / 15)* drawIndex + 17, 2,g);
                      }
                   } else {
                      if (scoreOffset == 5 && drawIndex == 4) {
                         drawShadowText(drawIndex + 1 + scoreOffset+"",255, 255, 255,8,screenHeight / 6+ (font.getHeight() + screenHeight / 15)* drawIndex + 17, 2,g);
                      } else {
                         drawShadowText(drawIndex + 1 + scoreOffset+"",255, 255, 255,8,screenHeight / 6+ (font.getHeight() + screenHeight / 15)* drawIndex + 17, 2,g);
                      }
                   }
                   g.translate(0, -8);
                   g.drawImage(images[(23 + scoreBandIndex)],screenWidth - screenWidth / 20 - (screenWidth / 3 + images[(23 + scoreBandIndex)].getWidth()) / 2,screenHeight / 6+ (font.getHeight() + screenHeight / 15)* drawIndex + 4+ 4,Graphics.TOP | Graphics.LEFT);
                   g.drawImage(images[49], screenWidth / 2 - screenWidth / 14 + 7,screenHeight / 6+ (font.getHeight() + screenHeight / 15)* drawIndex + 4 - 2 + 7,Graphics.TOP | Graphics.LEFT);
                   drawIndex--;
                }
                // images[20] heads the page.
                g.drawImage(images[(20)],(screenWidth - images[(20)].getWidth()) / 2,screenHeight / 20, Graphics.TOP | Graphics.LEFT);
             } else if (gameState == 10) {// 帮助界面
                 g.setFont(font);
                 g.setColor(16777215);
                 g.fillRect(0, 0, screenWidth, screenHeight);
                 g.setColor(0);
                 g.drawString("\u8FD4\u56DE", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                 int y = 4;
                 for (int i=0; i<14;i++) {
                   // Reads lines helpScroll to helpScroll + 13, so helpLines needs at least 14 entries.
                   g.drawString(helpLines[(i + helpScroll)], 4, y, Graphics.TOP | Graphics.LEFT);
                   y += 20;
                }
             } else if (gameState == 11) {
                // About: every line from y 34 down, 20 pixels apart, with the same bottom-right
                // label.
                g.setFont(font);
                g.setColor(16777215);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0);
                g.drawString("\u8FD4\u56DE", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                int y = 34;
                aboutScroll = 0;
                for (int i=0; i<aboutLines.length; i++) {
                   g.drawString(aboutLines[(i + aboutScroll)], 30, y, Graphics.TOP | Graphics.LEFT);
                   y += 20;
                }
             }
          }
       }
    }
    
    public int packRgb(int r, int g, int b){
       // Packs channels of 0 to 255 into 0xRRGGBB for Graphics.setColor; a larger value would
       // spill into the next channel. Example: (255, 0, 0) gives 16711680, the red used for menu
       // highlights.
       return r << 16 | g << 8 | b;
    }
    
   //从手机中取出存在里面的最高得分
   public void loadScores(){
      // Opens the store, creating it if needed. A new store gets default scores written as records
      // 1 to 10 in slot order, since a new store numbers added records from 1; each record is a
      // four-byte big-endian int from DataOutputStream. An existing store is read back the same
      // way. An exception is printed and leaves highScores filled only as far as reading got.
      try {
         recordStore = RecordStore.openRecordStore(recordStoreName,true);
         if (recordStore.getNumRecords() == 0) {
          highScores[0] = 6;
          highScores[1] = 5;
          highScores[2] = 5;
          highScores[3] = 4;
          highScores[4] = 4;
          highScores[5] = 3;
          highScores[6] = 3;
          highScores[6] = 2;
          highScores[7] = 2;
          highScores[8] = 1;
          highScores[9] = 1;
          for (int recordId = 1; recordId <= 10; recordId++) {
             ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
             DataOutputStream dataOut = new DataOutputStream(byteOut);
             dataOut.writeInt(highScores[recordId - 1]);
             byte[] bytes = byteOut.toByteArray();
             recordStore.addRecord(bytes, 0, bytes.length);
             dataOut.close();
             byteOut.close();
          }
       } else {
          for (int recordId = 1; recordId <= 10; recordId++) {
             byte[] record = recordStore.getRecord(recordId);
             ByteArrayInputStream byteIn = new ByteArrayInputStream(record);
             DataInputStream dataIn = new DataInputStream(byteIn);
             highScores[recordId - 1] = dataIn.readInt();
             dataIn.close();
             byteIn.close();
          }
       }
       recordStore.closeRecordStore();
       } catch (Exception e) {
          e.printStackTrace();
       }
   }
   
   //保存得分
   public void saveScores(){
      // Overwrites records 1 to 10 with highScores in slot order; setRecord needs those records to
      // exist, and loadScores creates them in a new store.
      try {
         recordStore = RecordStore.openRecordStore(recordStoreName,true);
         for (int recordId = 1; recordId <= 10; recordId++) {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(byteOut);
            dataOut.writeInt(highScores[recordId - 1]);
            byte[] bytes = byteOut.toByteArray();
            recordStore.setRecord(recordId,bytes, 0,bytes.length);
            dataOut.close();
            byteOut.close();
         }
         recordStore.closeRecordStore();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   
   public void drawOutlineText(int x, int y, Graphics g, String str,int color, int outlineColor, int position) {
      // Draws the string four times in outlineColor, one pixel left, up, right and down, then once
      // in color on top, which gives a one-pixel outline; position is the Graphics anchor for
      // every copy.
      g.setColor(outlineColor);
      g.drawString(str, x - 1, y, position);
      g.drawString(str, x, y - 1, position);
      g.drawString(str, x + 1, y, position);
      g.drawString(str, x, y + 1, position);
      g.setColor(color);
      g.drawString(str, x, y, position);
   }
   
   public void pointerPressed(int x, int y) {
      // Maps taps to keys for the 240 by 320 layout: the bottom-left 50 by 30 area acts as key -6,
      // the bottom-right one as key -7, and a tap inside a grid cell as that cell's digit key. Any
      // other tap is ignored.
      if (x > 0 && x < 50 && y > 290 && y < 320){
         this.keyPressed(-6);
         return;
      }
      if (x > 190 && x < 240 && y > 290 && y < 320){
         this.keyPressed(-7);
         return;
      }
      int dx = 78;
      int dy = 196;
      int size = 26;
      for (int i=0; i<=2; i++){
         for (int j=0; j<=2; j++){
            // Column i and row j give 49 + i + 3 * j, the KEY_NUM code of digit 1 + i + 3 * j. The
            // strict comparisons exclude cell borders, so a tap exactly on a border hits nothing.
            if (x > dx + i * size && y > dy + j * size && x < dx + (i + 1) * size && y < dy + (j + 1) * size){
               this.keyPressed(49 + i + j * 3);
               return;
            }
         }
      }
   }

}
