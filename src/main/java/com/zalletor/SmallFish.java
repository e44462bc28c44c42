/*
 * Models one small animated fish. It enters from a screen edge and moves each tick along one of
 * ten path patterns picked at random. Once touched it flees faster, and it is marked DEAD when it
 * leaves an enlarged screen box. The constructor picks a variant and a pattern, sets the scale
 * from the variant, and places the fish at an edge chosen from FishScreenService.displayMode. Each
 * update runs either the flee motion or the pattern for its direction, then the bounds check.
 * stepSize is static and rewritten by every construction, so all fish move at the step of the
 * newest one.
 */
package com.zalletor;

import java.util.Random;

public class SmallFish {
	public int type;
	public float y;
	public long lastUpdateTime;
	/**
	 * Advanced only by advanceFrame, which wraps it to zero at the frame count for this type.
	 */
	public int frameIndex;
	public int state;
	/**
	 * 0 to 2; selects the scale in initScale.
	 */
	public int variant;
	public float x;
	public int direction;
	/**
	 * 0 to 9; selects the case in moveForwardPattern or moveReversePattern.
	 */
	public int pattern;
	public float scale;
	/**
	 * The screen size is read once from FishScreenService at class load, so later size changes are
	 * not seen.
	 */
	static float screenWidth = FishScreenService.screenWidth;
	static float screenHeight = FishScreenService.screenHeight;
	/**
	 * Tilt changed by the movement branches in steps of 0.2 or 0.3 and held near 15 or -15 by
	 * their clamps.
	 */
	public float angle=0f;
	/**
	 * Pixels per tick, equal to FishScreenService.scale times speedFactor; for example, scale 2
	 * with speedFactor 1.5 gives 3, so fleeing moves 9 pixels per tick along x.
	 */
	static float stepSize;
	/**
	 * Read only in the constructor, so a change takes effect for every fish once the next one is
	 * built.
	 */
	public static float speedFactor=1f;
	Random random=new Random();     
	/**
	 * Set false only in the constructor, so once onTouch sets it the fish flees for the rest of
	 * its life.
	 */
	boolean fleeing;
	/**
	 * Float fractions of the width used as band limits; for 1080 they are 540, 360, 270 and 216.
	 */
	static float halfWidth=screenWidth/2;
	
	static float thirdWidth=screenWidth/3;
	static float quarterWidth=screenWidth/4;
	static float fifthWidth=screenWidth/5;
	
 
      /**
       * initScale must run after variant is picked, because it reads variant and type.
       */
      public SmallFish(int type,boolean immediate) {
        this.type = type;

        this.lastUpdateTime = System.currentTimeMillis();
        this.variant = random.nextInt(3);
        this.pattern=random.nextInt(10);
        stepSize=FishScreenService.scale*speedFactor;
        state=FishState.ALIVE;
        fleeing=false;

        initScale();
        
        initDirection();
    }



	
	/**
	 * Variant 2 gives 1.2 except for type 3, which stays at 1.0.
	 */
	private void initScale() {
        switch (variant) {
            case 0:
                scale = 0.9f; // small
                break;
            case 1:
                scale = 1.0f; // medium
                break;
            case 2:
            	
            	if(type==3)
            		scale=1f;
            	else
            		scale = 1.2f; // large

            	break;
        }
    } 



	/**
	 * Direction 0 starts left of zero and moves toward higher x. Direction 1 starts at the
	 * far edge and moves toward zero. Any displayMode other than "both" or "left" gives direction
	 * 1. nextInt throws if the service's screenHeight is not positive.
	 */
	private void initDirection() {
		if(FishScreenService.displayMode.equals("both")){
		switch(random.nextInt(2)){
		// For screenWidth 1080 the fish starts at -270, inside the -360 removal limit, so it is
		// not dropped on its first tick.
		case 0: direction=0; x=(-screenWidth/4);y=random.nextInt(FishScreenService.screenHeight);
		
		break;
		// Starts on the far edge, at 1080 for a width of 1080, well inside the 1440 removal limit.
		case 1: direction=1; x=FishScreenService.screenWidth;y=random.nextInt(FishScreenService.screenHeight);
		
		break;
		}
		}else if(FishScreenService.displayMode.equals("left")){
			
			direction=0; x=(-FishScreenService.screenWidth/4);y=random.nextInt(FishScreenService.screenHeight);		
		}else{
			direction=1; x=FishScreenService.screenWidth;y=random.nextInt(FishScreenService.screenHeight);
		}
		
		
	}



	
	 /**
	  * Fleeing moves three steps per tick along x. Once the angle leaves zero, it keeps
	  * growing in the same sign by 0.2 per tick, held at 15.
	  */
	 private void moveFleeing(){
  
		 if(direction==0){
		 
		 if(angle>0){
			 
			 x+=stepSize*3;
			 y+=stepSize;
			 angle+=0.2f;
			 if(angle>=15)
				 angle=15f;
			 
		 }else if(angle<0){
			 
			 x+=stepSize*3;
			 y-=stepSize;
			 angle-=0.2f;
			 if(angle<-15)
				 angle=-15f;
		 }else{
			 
			 // For 1080, a level fish between 360 and 540 slows to one step and starts tilting;
			 // elsewhere it keeps three steps straight.
			 if(x<=thirdWidth||x>halfWidth){
				 
				 x+=stepSize*3;
			 }else{
			 x+=stepSize;
			 y+=stepSize;
			 if(angle<15)
				 angle+=0.2f;
			 else
				 angle=15f;
			 }
					
			}
		 } else if(direction==1){
			 
			 if(angle>0){
				 
				 x-=stepSize*3;
				 y-=stepSize;
				 angle+=0.2f;
				 if(angle>=15)
					 angle=15f;
				 
			 }else if(angle<0){
				 
				 x-=stepSize*3;
				 y+=stepSize;
				 angle-=0.2f;
				 if(angle<-15)
					 angle=-15f;
			 }else{
				 
				 // A level fish moving toward zero never starts tilting while fleeing.
				 x-=stepSize*3;
			 
			 } 	
			}
		 
		
}
	/**
	 * Any direction other than 0 uses the reverse patterns.
	 */
	private void moveByDirection(){
		
		if(direction==0){
			
			 moveForwardPattern();
			 
		 }else{
			
			 moveReversePattern();
		 }
	}
	
	
	//--MOVEMENT REVERSE-----------------------------------------------------------
	 
	private void moveReversePattern() {
		// Bands are measured from the far edge. For screenWidth 1080, pattern 1 slows above 810
		// and drifts between 540 and 810. At 0.2 per tick, tilting from 0 to 15 takes 75 ticks.
		switch(pattern){
		case 0:
			
			x-=stepSize*1.2f;
			
			break;
		case 1:
			if(x>screenWidth-quarterWidth){
				
				x-=stepSize/2;
				
			}else if(x<=screenWidth-quarterWidth&&x>=screenWidth-halfWidth){
				
				x-=stepSize/3;
				
				
				y-=stepSize/2;
				if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
				
				
			}else if(x>halfWidth||x<=3){
				
				x-=stepSize;
				
				y+=stepSize;
				angle=-15;
			}else {

				
				x-=stepSize/3;
				y+=stepSize/2;
				 if(angle>-15)
					 angle-=0.2f;
					 else
					 angle=-15f;
					 
			
			}
			break;
		case 2:
			

			if(x>=screenWidth-thirdWidth){
				
				
				x-=stepSize*2;
				angle=0f;
				
			}else if(x>=screenWidth-thirdWidth||x<screenWidth-halfWidth){
				
				
				x-=stepSize;
				
				y-=stepSize;
				 if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
			}else {

				
				x-=stepSize/2;
				angle=0f;
					
			
			}
			break;
		case 3:
			
				x-=stepSize;
				
			break;
		case 4:
			
			x-=stepSize;
			
			break;
		case 5:
			
			if(x>=screenWidth-thirdWidth){
				
				
				x-=stepSize;
				
				
			}else if(!(x>=screenWidth-thirdWidth)&&!(x<screenWidth-halfWidth)){
				
				y+=stepSize;
				
				
				x-=stepSize/2;
				
				angle=0f;
				
				
			}else {

				
				x-=stepSize;
				y-=stepSize/2;
				
				 if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
					
			
			}
			
			
			break;
		case 6:
			

			if(x>=screenWidth-quarterWidth){
				
				
				x-=stepSize;
				angle=0f;
				
			}else {

				
				
				x-=stepSize;
				y+=stepSize;
				// Falls by 0.3 per tick and is reset to -15 once it passes that value, so it stays
				// near -15 from then on.
				if(angle>=-15){
					angle-=0.3f;
				}else
					angle=-15;	
					
					
			
			}
			break;
		case 7:
			// For 1080: above 864 it moves one step level, from 270 to 864 two steps level, and
			// below 270 it moves diagonally with y increasing.
			if(x>=screenWidth-fifthWidth){
				
				angle=0f;
				x-=stepSize;
				
				
			}else if(x>screenWidth/4){
				
				
				x-=stepSize*2;
				angle=0f;
				
			
			}else{
				
				
				x-=stepSize;
				y+=stepSize;
					if(angle>-15)
						angle-=0.2f;
					else
						 angle=-15f;
					
			
			}	
			
			break;
		case 8:
			
			x-=stepSize;
			
			break;
		case 9:
			
			if(x>=screenWidth-quarterWidth){
				
				
				x-=stepSize;
				
			}else if((!(x>=screenWidth-quarterWidth)&&!(x<screenWidth-halfWidth))
					){
				
				y-=stepSize;
				
				
				
				x-=stepSize;
				angle=0f;
				

			}else{
				
				
				x-=stepSize*1.2f;
				

				y+=stepSize*1.2f;
					if(angle>-15)
						angle-=0.2f;
					else
						 angle=-15f;
					
			
			}	
			
			break;
		}
		
	}




	//--MOVEMENT FORWARD-----------------------------------------------------------------------------------------------------------
	
	private void moveForwardPattern() {
		
    	// Bands count from zero. For 1080, quarterWidth is 270 and thirdWidth is 360.
    	switch(pattern){
    	case 0:
    		x+=stepSize*1.2f;
    		break;
    	case 1:
    		
    		x+=stepSize;
    		
    		break;
		
    	case 2:
    		
    		// For 1080: up to 270 it moves double speed, from 270 to 360 half speed level, and
    		// past 360 diagonally with y increasing.
    		if(x<=quarterWidth){
    			
    			x+=stepSize*2;
        		
    		}else if(!(x<=quarterWidth)&&!(x>thirdWidth)){
    			
    			x+=stepSize/2;
    			
    			
    			angle=0f;
    			
    		}else{
    			
    			
    			x+=stepSize;
    			
    			y+=stepSize;
				 if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
    			
    			
    			}
    		
    		break;
    	case 3:
    		// Below 270 it moves at half speed; from 270 on, x slows to a third of a step while y
    		// decreases and the tilt falls toward -15.
    		if(x<quarterWidth){
    			
    			x+=stepSize/2;
        		
    		}else if(x>=quarterWidth){
    			
    			x+=stepSize/3;
    			
    			
    			y-=stepSize/2;
    			
    			
    			 if(angle>-15)
					 angle-=0.2f;
					 else
					 angle=-15f;
    		    	
    		}
    		
    		break;
    	case 4:
    		
    		x+=stepSize;
    		
    		break;
    	case 5:
    		if(x<=quarterWidth){
    			
    			x+=stepSize;
        		angle=0;
    		}else{
    			
    			
    			x+=stepSize;
    			
    			y+=stepSize;
    			 // Rises by 0.3 per tick, so it can pass 15 by up to 0.3 before being reset to 15.
    			 if(angle<=15)
    				 angle+=0.3f;
    				 else
    				 angle=15f;
    			
    			
    			}
    		break;
    	case 6:
    		// For 1080: up to 216 it moves one step, from 216 to 720 two steps, and beyond 720 y
    		// decreases with a falling tilt.
    		if(x<=fifthWidth){
    			
    			angle=0;
    			x+=stepSize;
        	} else if(x<screenWidth-thirdWidth){
    			
    			x+=stepSize*2;
        		angle=0;
    			
    		}else{
    			
    			
    			x+=stepSize;
    			
    			y-=stepSize;
    			 if(angle>-15)
    				 angle-=0.2f;
    				 else
    				 angle=-15f;
    			
    			
    			}
    		break;
    	case 7:
    		// For 1080: up to 270 straight, from 270 to 360 y decreases one step level, and past
    		// 360 it moves 1.2 steps diagonally with y increasing.
    		if(x<=quarterWidth){
    			
    			x+=stepSize;
        	} else if(!(x<=quarterWidth)&&!(x>thirdWidth)){
    			
    			
    			y-=stepSize;
    			x+=stepSize;
    			
    			angle=0f;
    			
    		}else{
    			
    			x+=stepSize*1.2f;
        		
    			y+=stepSize*1.2f;
    			 if(angle<15)
    				 angle+=0.2f;
    				 else
    				 angle=15f;
    			
    			
    			}
    		
    		break;
    	case 8:
    		
    		x+=stepSize;
    		
    		break;
    	case 9:
    		
    		// For 1080: up to 270 straight, from 270 to 360 y increases at half x speed, and past
    		// 360 y decreases by half a step with a falling tilt.
    		if(x<=quarterWidth){
    			
    			x+=stepSize;
        	} else if(!(x<=quarterWidth)&&!(x>thirdWidth)){
    			
    			y+=stepSize;
    			
    			
    			x+=stepSize/2;
    			
    			angle=0f;
    			
    		}else{
    			
    			x+=stepSize;
    			
    			y-=stepSize/2;
    			
    			 if(angle>-15)
    				 angle-=0.2f;
    				 else
    				 angle=-15f;
    			
    			
    			}
    		
    		break;
    		
    	}
		
	}




	/**
	 * This is the only place a fish becomes DEAD, after which BubbleSelection drops it. For 1080
	 * by 1920, x may run from -360 to 1440 and y from -480 to 2400.
	 */
	private void checkOutOfBounds() {
		// The comparisons are strict, so a fish exactly on a limit stays ALIVE.
		if((x < -thirdWidth || x > screenWidth + screenWidth / 3)||
				(y < -( screenHeight/4) || y > screenHeight + (screenHeight/4))){
			state=FishState.DEAD;
		}
	}
	
	/**
	 * The bounds check runs after the move, so a step past a limit marks the fish DEAD in the same
	 * tick.
	 */
	public void update(){
		if(fleeing){
			moveFleeing();
			
			
		}else{
			moveByDirection();
		}
		
		
		checkOutOfBounds();
	}
	
	
	/**
	 * The four blocks are the quadrants of a box reaching screenWidth/6 along x and
	 * screenHeight/6 along y around the touch point. A
	 * hit jumps three steps in the travel direction and starts fleeing.
	 */
	public void onTouch(float x, float y){
		// the touch point is read from BubbleSelection, not from the arguments
		if(!(this.x>BubbleSelection.touchX+screenWidth/6)&&
				!(this.x<BubbleSelection.touchX)&&
				!(this.y<BubbleSelection.touchY-screenHeight/6)&&
				!(this.y>BubbleSelection.touchY)){
			// A fish that is already fleeing can be hit again and jumps another three steps.
			if(direction==0){
				
				this.x+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		this.x-=stepSize*3;
	        	}
		}else if(!(this.x<=BubbleSelection.touchX-screenWidth/6)&&
				!(this.x>=BubbleSelection.touchX)&&
				!(this.y<BubbleSelection.touchY-screenHeight/6)&&
				!(this.y>BubbleSelection.touchY)){
			if(direction==0){
				
				this.x+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		this.x-=stepSize*3;
	        	}
		}else if(!(this.x<=BubbleSelection.touchX-screenWidth/6)&&
				!(this.x>=BubbleSelection.touchX)&&
				!(this.y>BubbleSelection.touchY+screenHeight/6)&&
				!(this.y<=BubbleSelection.touchY)){
		
			if(direction==0){
				
				this.x+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		this.x-=stepSize*3;
	        	}
			
			
		}else if(this.x<=BubbleSelection.touchX+screenWidth/6&&this.x>BubbleSelection.touchX){
			if(this.y<BubbleSelection.touchY+screenHeight/6&&this.y>BubbleSelection.touchY){
			if(direction==0){
				
				this.x+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		this.x-=stepSize*3;
	        	}
			}
		}
	
	
	}




	/**
	 * Types 0 to 4 cycle through 8, 10, 9, 11 and 8 frames; for type 3 the index goes from 10 to
	 * 0. Any other type leaves the index unchanged.
	 */
	public void advanceFrame() {
		if(type==0){
		frameIndex++;
		if (frameIndex >= 8) {

			frameIndex = 0;
		}
		}else if(type==1){
			frameIndex++;
			if (frameIndex >= 10) {

				frameIndex = 0;
			}
		}else if(type==2){
			frameIndex++;
			if (frameIndex >= 9) {

				frameIndex = 0;
			}
		}else if(type==3){
			frameIndex++;
			if (frameIndex >= 11) {

				frameIndex = 0;
			}
		}else if(type==4){
			frameIndex++;
			if (frameIndex >= 8) {

				frameIndex = 0;
			}
		}
	}



	

}
