/*
 * Draws one frame of the aquarium onto a canvas handed in by the caller. The layers go in a fixed
 * order: black fill, background, the optional wheel, fishes, foreground, small fishes, bubbles.
 * Later layers cover earlier ones. The fish and bubble lists are static, set by the constructor
 * and only read here. One Matrix is reused for every sprite. Sprite frames advance on timers
 * checked during drawing, so animation speed follows elapsed milliseconds and not only how often
 * drawScene is called.
 */
package com.zalletor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class FishRenderer {
	WallpaperService.Engine engine;
	Context context;
	Paint paint;
	Matrix matrix;
	SpriteSheet sprites;
	/**
	 * Static, so each new renderer replaces the lists that any earlier instance draws.
	 */
	public static ArrayList<Fish> fishes;
	public static ArrayList<SmallFish> smallFishes;
	public static ArrayList<Bubble> bubbles;
	SurfaceHolder surfaceHolder;
	long lastFrameTime;
	/**
	 * Milliseconds between wheel frames.
	 */
	static long frameDelay = 100;
	static int frameIndex;
	
	/**
	 * Init
	 */
	public FishRenderer(Context context, ArrayList<Fish> fishes, ArrayList<SmallFish> smallFishes, ArrayList<Bubble> bubbles, FishScreenService.FishEngine engine) {
		
		//init renderer
		matrix = new Matrix();
		paint = new Paint();
		lastFrameTime = System.currentTimeMillis();
		this.context = context;
		this.engine = engine; 
		surfaceHolder = this.engine.getSurfaceHolder();
		sprites = new SpriteSheet(context);
		FishRenderer.fishes = fishes;
		FishRenderer.smallFishes = smallFishes;
		FishRenderer.bubbles = bubbles;
	}
	
	/**
	 * Advance Frame (animation)
	 */
	private void advanceFrame() {
		
		// frameIndex runs 0 through 22 and then wraps, so wheelFrames needs at least 23 entries.
		if (frameIndex < 22) {
			
			frameIndex++;
			
			} else {
				
				frameIndex = 0;
			}
		}
	
	/**
	 * Draw sprite sheet animation in screen
	 * @param canvas
	 */
	private void drawAnimation(Canvas canvas) {

		long now = System.currentTimeMillis();
		
		// At most one step per drawScene call, however long the gap. A 350 ms stall still moves
		// the wheel by only one frame.
		if (now - lastFrameTime > frameDelay) {
			
			advanceFrame();
			
			lastFrameTime = System.currentTimeMillis();
			}
		
		// Drawn at 70% of the screen width and 60% of its height; on a 1080x1920 screen that is
		// (756, 1152).
		canvas.drawBitmap(sprites.wheelFrames[frameIndex], FishScreenService.screenWidth*0.7f, FishScreenService.screenHeight*0.6f, null);
	}
	
	/**
	 * Draw small fishes
	 * @param canvas
	 */
	private void drawSmallFishes(Canvas canvas) {

		Iterator<SmallFish> iterator = smallFishes.iterator();
		
		while (iterator.hasNext()) {  
			
			SmallFish fish = iterator.next();
			
			// Each small fish has its own 50 ms frame timer, so fishes created at different times
			// animate out of step.
			if (System.currentTimeMillis() - fish.lastUpdateTime > 50) {
			    fish.advanceFrame();
				fish.lastUpdateTime = System.currentTimeMillis();
			}
			
			// The sprite is scaled first, then translated to (x, y), then rotated about (x, y).
			// Its top-left corner stays fixed while it tilts.
			matrix.setTranslate(fish.x, fish.y);
			matrix.postRotate(fish.angle, fish.x, fish.y);
			matrix.preScale(fish.scale, fish.scale);
			
			// A type outside 0..4 draws nothing. fish.frameIndex must stay below the length of the
			// chosen sprite array.
			switch (fish.type) {
			
			case 0:
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.fishAnimFrames[fish.frameIndex], matrix, null);
				} else {
					canvas.drawBitmap(sprites.fishAnimFlippedFrames[fish.frameIndex], matrix, null);
				}
				break;
			case 1:
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.blueAnimFrames[fish.frameIndex], matrix, null);
				} else {
					canvas.drawBitmap(sprites.blueAnimFlippedFrames[fish.frameIndex], matrix, null);
				}
				break;
			case 2:
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.fishFrames[fish.frameIndex], matrix, null);
				} else {
					canvas.drawBitmap(sprites.fishFlippedFrames[fish.frameIndex], matrix, null);
				}
				break;
			case 3:
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.fishRightFrames[fish.frameIndex], matrix, null);
				} else {
					canvas.drawBitmap(sprites.fishRightFlippedFrames[fish.frameIndex], matrix, null);
				}
				break;
			case 4:
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.blueFrames[fish.frameIndex], matrix, null);
				} else {
					canvas.drawBitmap(sprites.blueFlippedFrames[fish.frameIndex], matrix, null);
				}
				break;
			}
		}
	}
	
	/**
	 * Draw Bubbles
	 * @param canvas
	 */
	private void drawBubbles(Canvas canvas) {
		
		Iterator<Bubble> iterator = bubbles.iterator();
		
		while (iterator.hasNext()) {  
			
			Bubble bubble = iterator.next();
			
			// Indexes 0 to 4 pick a bubble frame; any other index draws nothing. Bubbles get no
			// rotation or scale.
			switch (bubble.index) {
			
			case 0:
				matrix.setTranslate(bubble.x, bubble.y);
				canvas.drawBitmap(sprites.bubbleFrames[0], matrix, null);
				break;
			case 1:
				matrix.setTranslate(bubble.x, bubble.y);
				canvas.drawBitmap(sprites.bubbleFrames[1], matrix, null);
				break;
			case 2:
				matrix.setTranslate(bubble.x, bubble.y);
				canvas.drawBitmap(sprites.bubbleFrames[2], matrix, null);
				break;
			case 3:
				matrix.setTranslate(bubble.x, bubble.y);
				canvas.drawBitmap(sprites.bubbleFrames[3], matrix, null);
				break;
			case 4:
				matrix.setTranslate(bubble.x, bubble.y);
				canvas.drawBitmap(sprites.bubbleFrames[4], matrix, null);
				break;
			}
		}
	}
	
	/**
	 * Draw fishes
	 * @param canvas
	 */
	private void drawFishes(Canvas canvas) {
		
		Iterator<Fish> iterator = fishes.iterator();
		
		while (iterator.hasNext()) {  
			
			Fish fish = iterator.next();
			
			// Fish.animate wraps frame at 8, 10, 9, 11 and 8 for types 0 to 4. Each sprite array
			// below must be at least that long.
			if (System.currentTimeMillis() - fish.lastUpdateTime > 50) {
			    fish.animate();
				fish.lastUpdateTime = System.currentTimeMillis();
			}
			
			// The same transform order as for small fishes; the matrix is rebuilt for each fish.
			matrix.setTranslate(fish.x, fish.y);
			matrix.postRotate(fish.angle, fish.x, fish.y);
			matrix.preScale(fish.scale, fish.scale);
			
			switch (fish.type) {
			
			
			case 0:
				
				// Direction 1 fishes start at the right edge and move left, and they use the
				// unflipped frames; direction 0 uses the flipped set.
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.fishAnimFrames[fish.frame], matrix, null);
				} else {
					canvas.drawBitmap(sprites.fishAnimFlippedFrames[fish.frame], matrix, null);
				}
				
				break;
			case 1:
				
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.blueAnimFrames[fish.frame], matrix, null);
				} else {
					canvas.drawBitmap(sprites.blueAnimFlippedFrames[fish.frame], matrix, null);
				}
				
				break;
			case 2:
				
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.fishFrames[fish.frame], matrix, null);
				} else {
					canvas.drawBitmap(sprites.fishFlippedFrames[fish.frame], matrix, null);
				}
				
				break;
				
			case 3:
				
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.fishRightFrames[fish.frame], matrix, null);
				} else {
					canvas.drawBitmap(sprites.fishRightFlippedFrames[fish.frame], matrix, null);
				}
				
				break;
				
			case 4:
				if ( fish.direction == 1) {
					canvas.drawBitmap(sprites.blueFrames[fish.frame], matrix, null);
				} else {
					canvas.drawBitmap(sprites.blueFlippedFrames[fish.frame], matrix, null);
				}
				break;
			}
		}
	}
	
	/**
	 * Draw foreground
	 * @param canvas
	 */
	private void drawForeground(Canvas canvas) {

		canvas.drawBitmap(sprites.foreground, 0.0f, 0.0f, null);
	}
	
	/**
	 * Draw background
	 * @param canvas
	 */
	private void drawBackground(Canvas canvas) {
		
		canvas.drawBitmap(sprites.background, 0.0f, 0.0f, null);

	}
	
	/**
	 * Draw Scene (Render)
	 * @param canvas
	 */
	public void drawScene(Canvas canvas) { 
	
		//Draw Background
		canvas.drawColor(Color.BLACK); 
		drawBackground(canvas);
		
		//Optional sprite sheet animation
		if (FishScreenService.showWheel) {
			drawAnimation(canvas);
		}
		
		// Fishes are drawn before the foreground, so opaque parts of the foreground hide them.
		drawFishes(canvas);
		drawForeground(canvas);
		// Small fishes and bubbles come after the foreground and are always drawn on top of it.
		drawSmallFishes(canvas);
		drawBubbles(canvas);
	}
}
