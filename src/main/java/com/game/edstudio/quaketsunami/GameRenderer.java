/*
 * Loads every game image from the app's assets as a sprite and drives each OpenGL frame. Bitmaps
 * are decoded, and strip images are cut into equal frames. Each bitmap is stretched to
 * power-of-two sides and sized as a fraction of an 800x480 reference screen. All loading happens
 * once in the constructor, before the GameRenderer2 scene is built around this object. Each frame
 * is drawn by that scene, and a banner's visibility is posted through a Handler according to
 * GameState.state. Frames are then paced to at least 50 ms apart.
 */
package com.game.edstudio.quaketsunami;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer
{

boolean running = true;
Random random = new Random(); //获取随机数

public boolean interstitialShown;


int selectedButton;
Sprite runnerSprites[]; //人

boolean alertPhaseDone;


boolean airMoving;
boolean isPaused;


Sprite gameOverSprite; //游戏结束时
Sprite gamePausedSprite; //游戏停止时
Sprite gearSprites[]; //齿轮



Sprite bgSprite; //游戏背景图
Sprite backSprite;
Sprite seaWaveSprites[]; //游戏背景海水动画图
Sprite failSprite;
Sprite newScoreSprite;








Sprite optionsBgSprite;
Sprite replaySprite;
Sprite soundOnSprite;
Sprite soundOffSprite;
Sprite soundOffDeSprite;
Sprite optionsSprite;
Sprite menuSprite;
Sprite pauseSprites[];
Sprite splashSprite;
Sprite highScoreSprite;
Sprite aboutUsSprite;
Sprite continueSprite;
Sprite exitSprite;
Sprite selectSprite;

Sprite[] airBlastSprites;
Sprite[] blastBgSprites;


Sprite[] alertSprites;

Sprite spiderSprite;
Sprite bridgeSprite;
Sprite runnerJumpSprite;

Sprite[] testBgSprites;

/**
 * These pools have fixed sizes and are filled with fresh objects in loadAllSprites, so no slot is
 * still null once construction finishes.
 */
Position[] birdsA = new Position[7];
Position[] birdsB = new Position[7];
Position[] bridgeTiles = new Position[5];

Bounds[] particlesA = new Bounds[10];
Bounds[] particlesB = new Bounds[10];
Bounds[] particlesC = new Bounds[10];
Bounds[] particlesD = new Bounds[10];
Gear []gears = new Gear[12];

Sprite helpSprite;
Sprite helpBgSprite;
Sprite[] numberedSprites;

Sprite aboutUsBgSprite;
Sprite privacyPolicy0Sprite;
Sprite privacyPolicy1Sprite;


int frameCount = 0;
boolean scrollPhase = true;
long lastFrameTime;

Start startActivity = null;

Context context;
float angleOrigin = 45f; // 视角大小
int score = 0;
int bestScore = 0;
int cooldown = 0;
int lives = 0;

/**
 * Built last in the constructor, after all sprites exist, and given this renderer so it can read
 * the sprites and game fields.
 */
final GameRenderer2 scene;


Camera camera;
Position bird;
boolean alertPhase;
/**
 * The View visibility constants double as Message.what codes, so handleMessage can pass
 * message.what straight to setVisibility.
 */
static final int BANNER_VISIBLE = View.VISIBLE;
static final int BANNER_INVISIBLE = View.INVISIBLE;

private Handler messageHandler;

public GameRenderer(Context context)
{
	// A no-argument Handler posts to the looper of the thread running this constructor, which lets
	// onDrawFrame change the banner from the render thread.
	messageHandler = new Handler()
	{
	    @Override
	    public final void handleMessage(final Message message)
	    {
	    	startActivity.bannerAd.setVisibility(message.what);
	    }
	};
	
    camera = new Camera();
    bird = new Position();
    alertPhase = false;
    this.context = context;
    // The context must be a Start instance, or this cast throws ClassCastException; it must be set
    // before loadAllSprites because decodeAsset reads assets through it.
    startActivity = (Start) context;
    loadAllSprites();


    scene = new GameRenderer2(this);
}

/**
 * Subtracting one and then OR-ing in right shifts of 1, 2, 4, 8 and 16 copies the top set bit into
 * every lower bit, and adding one rounds up. For example 100 becomes 99, then 127, then 128, while
 * 128 stays 128.
 */
private static int nextPowerOfTwo(int k) 
{
	k = k - 1;
	for (int i = 1; i < 32; i = i << 1) 
	{
	    k = k | k >> i;
	}
	return k + 1;
}



/**
 * Sprite size is the bitmap size over 800x480, so a 400x240 frame gives 0.5 by 0.5. The texture is
 * resized to 512x256. Any exception leaves the result null.
 */
private static Sprite createSprite(Bitmap bitmap)
{
    Sprite sprite = null;
    try
    {
    	sprite = new Sprite(bitmap.getWidth() / 800f, bitmap.getHeight() / 480f);
        sprite.setBitmap(toPowerOfTwo(bitmap));
    }
    catch(Exception e)
    {
    }

    return sprite;
}

/**
 * If the asset cannot be opened, decodeAsset returns null and bitmap.getWidth throws inside the
 * try. The exception is logged and null is returned, so callers can receive null sprites.
 */
private Sprite loadSprite(String s)
{

    Bitmap bitmap = decodeAsset(s);
    
    Sprite sprite = null;
    try
    {
    	sprite = new Sprite(bitmap.getWidth() / 800f, bitmap.getHeight() / 480f);
        sprite.setBitmap(toPowerOfTwo(bitmap));
    }
    catch(Exception e)
    {
        Log.d(getClass().getName() + "   ---  ", e.toString());
    }

    return sprite;
}



/**
 * Loads every sprite group and builds the object pools. It then resets GameState.current to 0 and
 * reads the best score.
 */
private void loadAllSprites()
{
	
	runnerSprites = new Sprite[8];
	for(int i = 0; i < runnerSprites.length; i++) 
		runnerSprites[i] = loadSprite("runner" + i + ".png");

	spiderSprite = loadSprite("spider.png");
	
	// Only the array is created here; its three entries are loaded after the UI and font sprites.
	airBlastSprites = new Sprite[3];

	loadUiSprites();
	loadFontSprites();

	bgSprite = loadSprite("bg.jpg");  //游戏背景图

	airBlastSprites[0] = loadSprite("air/1.png");
	airBlastSprites[1] = loadSprite("air/2.png");
	airBlastSprites[2] = loadSprite("air/3.png");
	
	

	bridgeSprite = loadSprite("bridge.png");
	runnerJumpSprite = loadSprite("runner_jump.png");
	selectSprite = loadSprite("Ui/select.png");


	blastBgSprites = new Sprite[8];
	for(int i = 0; i < blastBgSprites.length; i++)
		blastBgSprites[i] = loadSprite("blastbg" + i + ".png");

	testBgSprites = new Sprite[6];
	for (int i = 0; i < testBgSprites.length; i++){
		testBgSprites[i] = loadSprite("testbg/" + (i + 1) + ".png");
	}
	
	
	alertSprites = new Sprite[6];
	for (int i = 0; i < alertSprites.length; i++){
		alertSprites[i] = loadSprite(i+ ".png");
		
	}
	
	
	
	seaWaveSprites = new Sprite[8];

	for(int i = 0; i < seaWaveSprites.length; i++)
		seaWaveSprites[i] = loadSprite("sea/sea_waves" + i + ".png");

	loadGearSprites();
	
	for(int i = 0; i < birdsA.length; i++)
		birdsA[i] = new Position();

	for(int i = 0; i < birdsB.length; i++)
		birdsB[i] = new Position();
	for(int i = 0; i < bridgeTiles.length; i++)
		bridgeTiles[i] = new Position();
	for(int i = 0; i < particlesA.length; i++)
		particlesA[i] = new Bounds();

	for(int i = 0; i < particlesB.length; i++)
		particlesB[i] = new Bounds();

	for(int i = 0; i < particlesC.length; i++)
		particlesC[i] = new Bounds();

	for(int i = 0; i < particlesD.length; i++)
		particlesD[i] = new Bounds();

	for(int i = 0; i < gears.length; i++)
		gears[i] = new Gear();

	



	


	GameState.current = 0;


	// The text read from score.dat must parse as a decimal integer; otherwise parseInt throws
	// NumberFormatException and the constructor fails.
	bestScore = Integer.parseInt(GameState.readFile(context,"score.dat"));
	
	

}

/**
 * Scales each side up to its next power of two with filtering, so a 300x100 bitmap becomes 512x128
 * with scale factors of about 1.71 and 1.28.
 */
private static Bitmap toPowerOfTwo(Bitmap oldBitmap)
{
    int oldWidth = oldBitmap.getWidth();
    int oldHeight = oldBitmap.getHeight();

    int newWidth = nextPowerOfTwo(oldWidth);
    int newHeight = nextPowerOfTwo(oldHeight);

    Matrix matrix = new Matrix();
    matrix.postScale((float)newWidth / oldWidth, (float)newHeight / oldHeight);
    matrix.postRotate(0);

    return Bitmap.createBitmap(oldBitmap, 0, 0, oldWidth, oldHeight, matrix, true);
}

/**
 * Unlike loadSprite, the size is a fixed 0.07 by 0.07 whatever the image size.
 */
private Sprite loadGearSprite(String s)
{

    Bitmap bitmap = decodeAsset(s);
    Sprite sprite = null;
    try
    {
    	sprite = new Sprite(0.07f, 0.07f);
        sprite.setBitmap(toPowerOfTwo(bitmap));
    }
    catch(Exception e)
    {

        Log.d(getClass().getName() + "   ---  ", e.toString());
    }

    return sprite;
}

private void loadGearSprites()
{
    gearSprites = new Sprite[12];
    for(int i = 0; i < gearSprites.length; i++)
        gearSprites[i] = loadGearSprite("gear" + i + ".png");

}

private void loadUiSprites()
{

	//menu
	backSprite = loadSprite("Ui/back.png");
	continueSprite = loadSprite("Ui/continue.png");
	exitSprite = loadSprite("Ui/exit.png");
	gameOverSprite = loadSprite("Ui/gameover.jpg");
	gamePausedSprite = loadSprite("Ui/gamepaused.jpg");



	//menu
	aboutUsSprite = loadSprite("Ui/aboutus.png");
 
	highScoreSprite = loadSprite("Ui/highScore.png");
	helpSprite = loadSprite("Ui/help.png");
	aboutUsBgSprite = loadSprite("Ui/aboutusbg.png");
	privacyPolicy0Sprite = loadSprite("PrivacyPolicy0.png");
	privacyPolicy1Sprite = loadSprite("PrivacyPolicy1.png");

	//options

	menuSprite = loadSprite("Ui/menu.png");

	optionsBgSprite = loadSprite("Ui/options.jpg");
	optionsSprite = loadSprite("Ui/options.png");

	replaySprite = loadSprite("Ui/replay.png");
	soundOffSprite=loadSprite("Ui/soundoff.png");
	soundOffDeSprite=loadSprite("Ui/soundoffde.png");
	
	soundOnSprite = loadSprite("Ui/soundon.png");
	splashSprite = loadSprite("Ui/splash.jpg");
	helpBgSprite=loadSprite("Ui/helpbg.jpg");
	

	pauseSprites = new Sprite[2]; 
	pauseSprites[0] = loadSprite("Ui/pausede.png");
	pauseSprites[1] = loadSprite("Ui/pausede.png");

	blackBirdSprites = new Sprite[4];

	whiteBirdSprites = new Sprite[5];

	Bitmap bitmap = decodeAsset("birdblack0.png");
	bitmap.recycle();

	bitmap = decodeAsset("birdblack1.png");

	// The strip is cut into equal horizontal frames using integer division. A 202-pixel strip
	// gives 50-pixel frames starting at 0, 50, 101 and 151.
	for(int i = 0; i < blackBirdSprites.length; i++)
	{
		Bitmap frame = Bitmap.createBitmap(bitmap, (bitmap.getWidth() * i) / blackBirdSprites.length, 0, bitmap.getWidth() / blackBirdSprites.length, bitmap.getHeight(), null, true);
		blackBirdSprites[i] = createSprite(frame);

	}

	bitmap.recycle();

	// Same slicing as above, but into five frames.
	bitmap = decodeAsset("birdwhite.png");
	for(int j = 0; j < whiteBirdSprites.length; j++)
	{
		Bitmap frame = Bitmap.createBitmap(bitmap, (bitmap.getWidth() * j) / whiteBirdSprites.length, 0, bitmap.getWidth() / whiteBirdSprites.length, bitmap.getHeight(), null, true);
		whiteBirdSprites[j] = createSprite(frame);

	}

	

	dustSprites = new Sprite[4];
	for(int i = 0; i < dustSprites.length; i++)
		dustSprites[i] = loadDustSprite("dust" + i + ".png");


        airSprites  = new Sprite[5];
         for(int i = 0; i < airSprites.length; i++)
        {
	airSprites[i] = loadSprite("air/air" + i + ".png");
        }

    failSprite = loadSprite("fail.png");


    newScoreSprite = loadSprite("newscore.png");


}


/**
 * Dust sprites use a fixed 0.0167 by 0.0167 size whatever the image size.
 */
private Sprite loadDustSprite(String s)
{

    Bitmap bitmap = decodeAsset(s);
    Sprite sprite = null;
    try
    {
    	sprite = new Sprite(0.0167f, 0.0167f);
        sprite.setBitmap(toPowerOfTwo(bitmap));
    }
    catch(Exception e)
    {

        Log.d(getClass().getName() + "   ---  ", e.toString());
    }

    return sprite;
}



private void loadFontSprites()
{

	numberedSprites = new Sprite[11];
	Bitmap bitmap = decodeAsset("font_strip.png");
	for (int i = 0; i < numberedSprites.length; i++ ){
		// Slice i starts at width*i/11 and is width/11 wide. The eleven sprites are therefore
		// equal-width cuts of one strip, and any remainder pixels at the right edge are dropped.
		Bitmap glyph = Bitmap.createBitmap(bitmap, bitmap.getWidth() * i / numberedSprites.length, 0, bitmap.getWidth() / numberedSprites.length, bitmap.getHeight(), null, true);

		numberedSprites[i] = createSprite(glyph);
	}

}




/**
 * Returns null if the asset cannot be opened or decoded, because every exception is caught here.
 */
private Bitmap decodeAsset(String s)
{

    Bitmap bitmap = null;
    try
    {
        InputStream inputstream = context.getAssets().open(s);
        bitmap = BitmapFactory.decodeStream(inputstream);
        inputstream.close();
    }
    catch(Exception e)
    {

    }

    return bitmap;
}


@Override
public final void onDrawFrame(GL10 gl10)
{
    // Both buffers are cleared because depth testing is enabled in onSurfaceCreated, and the
    // modelview matrix is reset so each scene draw starts from identity.
    gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    gl10.glLoadIdentity();
    scene.draw(gl10);
    // the banner is only shown in states 9, 4, 3 and 7
    if (startActivity.bannerAd!=null) {
    	// A message is sent only when the current visibility differs from the wanted one, so
    	// steady states post nothing each frame.
    	if ((GameState.state == 9) || (GameState.state == 4) || (GameState.state == 3) || (GameState.state == 7)) {
    		if (startActivity.bannerAd.getVisibility() == BANNER_INVISIBLE) {
    			try{
    				messageHandler.sendEmptyMessage(BANNER_VISIBLE);
    			} catch (Exception e) {
    			}                               	    		    	
    		}
    	} else {
    		if (startActivity.bannerAd.getVisibility() == BANNER_VISIBLE) {
    			try{
    				messageHandler.sendEmptyMessage(BANNER_INVISIBLE);
    			} catch (Exception e) {
    			}                               	    		    	
    		}
    	}
    }

    // lastFrameTime starts at 0, so the first frame never sleeps. After that, a frame that took 30
    // ms sleeps 20 ms, which caps the rate near 20 frames per second.
    long elapsed = System.currentTimeMillis() - lastFrameTime;
    if(elapsed < 50L)
        try
    {
        Thread.sleep(50L - elapsed);
    }
    catch(InterruptedException e)
    {
        e.printStackTrace();
    }
    // Taken after the sleep, so the next elapsed time counts from the end of this frame's wait.
    lastFrameTime = System.currentTimeMillis();

}

@Override
public final void onSurfaceChanged(GL10 gl10, int width, int height)
{
	Log.d(getClass().getName(), "=---------------------------------onSurfaceChanged=---------------------------------");

	gl10.glViewport(0, 0, width, height);
	// Both the projection and modelview matrices are reset. Modelview is left
	// current for drawing.
	gl10.glMatrixMode(GL10.GL_PROJECTION);
	gl10.glLoadIdentity();
	gl10.glMatrixMode(GL10.GL_MODELVIEW);
	gl10.glLoadIdentity();
}

@Override
public final void onSurfaceCreated(GL10 gl10, EGLConfig eglconfig)
{

	// Clears to fully transparent black.
	gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
	gl10.glShadeModel(GL10.GL_SMOOTH);
	gl10.glClearDepthf(1.0f);
	gl10.glEnable(GL10.GL_DEPTH_TEST);
	// LEQUAL lets a later draw at the same depth replace earlier pixels, so equal-depth sprites
	// layer in draw order.
	gl10.glDepthFunc(GL10.GL_LEQUAL);
	gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
	// Pixels with alpha exactly 0 are discarded, so transparent sprite areas write neither colour
	// nor depth.
	gl10.glEnable(GL10.GL_ALPHA_TEST);
	gl10.glAlphaFunc(GL10.GL_GREATER, 0.0F);

Log.d(getClass().getName(), "************************************onSurfaceCreated************************************");
}
    /**
     * These arrays are created and filled in loadUiSprites, which runs during construction.
     */
    Sprite []blackBirdSprites;
    Sprite []whiteBirdSprites;

    Sprite []dustSprites;
    Sprite []airSprites;
}
