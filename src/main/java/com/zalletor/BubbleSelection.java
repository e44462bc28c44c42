/*
 * Runs a timed spawner and per-tick update for three shared lists: Fish, SmallFish and Bubble
 * objects. Each update call may spawn one Fish and one SmallFish, and may spawn one Bubble, when
 * their wall-clock intervals have passed. It then updates every object and drops those whose state
 * is DEAD. Last, it applies any pending touch to all fish. The lists and the touch fields are
 * static, so every user of the class sees the lists made by the most recent constructor call.
 */
package com.zalletor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class BubbleSelection {

	 SmallFish currentFish;
	 Bubble currentBubble;
	 Random random =new Random();
	 /**
	  * Static and replaced by each constructor call; the touch step locks on the list object
	  * current at that time.
	  */
	 public static ArrayList<Fish> extraFishes;
	 public static ArrayList<SmallFish> fishes;
	 
	 /**
	  * Wall-clock milliseconds of the last fish spawn; a Fish and a SmallFish are always added
	  * together against this one timer.
	  */
	 long lastFishSpawn;
	 
	 /**
	  * Compared with a strict greater-than, so with 3000 a spawn comes on the first update more
	  * than 3000 ms after the last one.
	  */
	 public static long fishSpawnInterval=3000L;
	 //Settings
	 static int screenWidth=FishScreenService.screenWidth;
	 /**
	  * Sizes and default types are copied once at class load.
	  */
	 static int screenHeight=FishScreenService.screenHeight;
	 
	 static int fifthWidth=FishScreenService.screenWidth/5;
	
static int quarterWidth=FishScreenService.screenWidth/4;
	
	static int thirdWidth=FishScreenService.screenWidth/3;
	 
	 
	 static int defaultFishType=FishScreenService.fishType;
	 
	 
	 
	 public static ArrayList<Bubble> bubbles;
	
     
	 
	 long lastBubbleSpawn;
	
	 
	 public static long bubbleSpawnInterval=1000L;
	 
	 static int defaultBubbleType=FishScreenService.bubbleType;
	
	 
	 /**
	  * When true, the next update steers every fish from touchX and touchY, then clears the flag;
	  * only the coordinates held at that moment are used.
	  */
	 public static boolean touchPending = false;
	 public static float touchX, touchY;
	 Fish currentExtraFish;
	 
	 /**
	  * Both timers start at the current time, so the first fish and first bubble wait a full
	  * interval rather than appearing at once.
	  */
	 public BubbleSelection(){
		extraFishes=new ArrayList<Fish>();
		fishes=new ArrayList<SmallFish>();
		
		lastFishSpawn=System.currentTimeMillis();
		 bubbles=new ArrayList<Bubble>();
		
		
		lastBubbleSpawn=System.currentTimeMillis();
		 
	 }
	 
	 public void update(){
		
		// randomFishTypes picks random fish types 0 to 4; otherwise defaultFishType is used.
		// randomBubbleTypes does the same for bubbles.
		if(FishScreenService.randomFishTypes){
			 // At most one pair spawns per update, and the timer is reset to now rather than
			 // advanced by the interval, so a slow update never produces a burst of catch-up
			 // spawns.
			 if(System.currentTimeMillis() - lastFishSpawn > fishSpawnInterval){
					 
				 // The two nextInt calls are independent, so the Fish and the SmallFish spawned
				 // together may get different types.
				 extraFishes.add(new Fish(random.nextInt(5),true)); 
				 fishes.add(new SmallFish(random.nextInt(5),true)); 
				lastFishSpawn=System.currentTimeMillis();

				
				}
		}else {
			
			
			if(System.currentTimeMillis() - lastFishSpawn > fishSpawnInterval){
				 
				 extraFishes.add(new Fish(defaultFishType,true)); 
				 fishes.add(new SmallFish(defaultFishType,true));
				lastFishSpawn=System.currentTimeMillis();

				
				}
		}
		if(FishScreenService.randomBubbleTypes){
			 if(System.currentTimeMillis() - lastBubbleSpawn > bubbleSpawnInterval){
					 
				
				 bubbles.add(new Bubble(random.nextInt(5))); 
				 
				lastBubbleSpawn=System.currentTimeMillis();

				
				}
		}else {
			
			
			if(System.currentTimeMillis() - lastBubbleSpawn > bubbleSpawnInterval){
				 
				
				 bubbles.add(new Bubble(defaultBubbleType)); 
				 
				lastBubbleSpawn=System.currentTimeMillis();

				
				}
		}
		
		// Removing through the iterator lets DEAD entries be dropped during the walk without a
		// ConcurrentModificationException; an object is removed in the same pass that made it
		// DEAD.
		Iterator<Fish> extraFishIterator = extraFishes.iterator();
		while(extraFishIterator.hasNext()){
			
			currentExtraFish=extraFishIterator.next();
			
			
			currentExtraFish.update();
			 
			 // FishState holds int codes, so this compares plain int values.
			 if(currentExtraFish.state==FishState.DEAD)
			  extraFishIterator.remove();
		}
		
		Iterator<SmallFish> fishIterator = fishes.iterator();
		while(fishIterator.hasNext()){
		 currentFish = fishIterator.next();
		 currentFish.update();
		 
		 if(currentFish.state==FishState.DEAD)
		  fishIterator.remove();
		}
		
		
		Iterator<Bubble> bubbleIterator = bubbles.iterator();
	
		while(bubbleIterator.hasNext()){
			
			currentBubble = bubbleIterator.next();
			
			 
			currentBubble.update();
			 
			 if(currentBubble.state==FishState.DEAD)
			  bubbleIterator.remove();
		}
		
		if (touchPending) {
			// The lock covers both touch loops only; spawning and the update loops above run
			// outside it.
			synchronized (extraFishes) {
			
				   Iterator<Fish> touchedFishIterator = extraFishes.iterator();

					while (touchedFishIterator.hasNext()) {

						Fish touchedFish = touchedFishIterator.next();	
						
						
						touchedFish.avoidArea(touchX, touchY);
					}	
					
					  Iterator<SmallFish> touchedSmallFishIterator = fishes.iterator();

						while (touchedSmallFishIterator.hasNext()) {

							SmallFish touchedSmallFish = touchedSmallFishIterator.next();	
							
							
							touchedSmallFish.onTouch(touchX, touchY);
						}	

					// Cleared after both lists are handled, so one touch is applied once.
					touchPending = false;
				
			}

		}
	
	 }
}
