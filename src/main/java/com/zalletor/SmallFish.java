package com.zalletor;

import java.util.Random;

public class SmallFish {
	public int type;
	public float xPosition;
	public long spawnTime;
	public int frameIndex;
	public int state;
	public int variant;
	public float position;
	public int direction;
	public int pattern;
	public float scale;
	/**
	 * The two sizes are taken crosswise from FishScreenService. position is measured against its
	 * screenWidth, and xPosition against its screenHeight. These values are read once at class
	 * load, so later size changes are not seen.
	 */
	static float screenHeight = FishScreenService.screenWidth;
	static float screenWidth = FishScreenService.screenHeight;
	public float angle=0f;
	/**
	 * This is shared by every fish and rewritten by each constructor. A new speedFactor therefore
	 * only takes effect, for all fish at once, when the next fish is created.
	 */
	static float stepSize;
	public static float speedFactor=1f;
	Random random=new Random();     
	boolean fleeing;
	static float midHeight=screenHeight/2;
	
	static float thirdHeight=screenHeight/3;
	static float quarterHeight=screenHeight/4;
	static float fifthHeight=screenHeight/5;
	
 
      public SmallFish(int type,boolean immediate) {
        this.type = type;

        this.spawnTime = System.currentTimeMillis();
        this.variant = random.nextInt(3);
        this.pattern=random.nextInt(10);
        stepSize=FishScreenService.scale*speedFactor;
        state=FishState.ALIVE;
        fleeing=false;

        initScale();
        
        initDirection();
    }



	
	/**
	 * variant is always 0 to 2. Type 3 never gets the 1.2 scale.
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
	 * Direction 0 starts below zero and moves toward higher position. Direction 1 starts at the
	 * far edge and moves toward zero. Any displayMode other than "both" or "left" gives direction
	 * 1. nextInt throws if the service's screenHeight is not positive.
	 */
	private void initDirection() {
		if(FishScreenService.displayMode.equals("both")){
		switch(random.nextInt(2)){
		// A start a quarter outside stays alive, because checkOutOfBounds only kills below minus a
		// third. For 1080 that is -270 against -360.
		case 0: direction=0; position=(-screenHeight/4);xPosition=random.nextInt(FishScreenService.screenHeight);
		
		break;
		case 1: direction=1; position=FishScreenService.screenWidth;xPosition=random.nextInt(FishScreenService.screenHeight);
		
		break;
		}
		}else if(FishScreenService.displayMode.equals("left")){
			
			direction=0; position=(-FishScreenService.screenWidth/4);xPosition=random.nextInt(FishScreenService.screenHeight);		
		}else{
			direction=1; position=FishScreenService.screenWidth;xPosition=random.nextInt(FishScreenService.screenHeight);
		}
		
		
	}



	
	 /**
	  * Fleeing moves three steps per tick along position. Once the angle leaves zero, it keeps
	  * growing in the same sign by 0.2 per tick, held at 15.
	  */
	 private void moveFleeing(){
  
		 if(direction==0){
		 
		 if(angle>0){
			 
			 position+=stepSize*3;
			 xPosition+=stepSize;
			 angle+=0.2f;
			 if(angle>=15)
				 angle=15f;
			 
		 }else if(angle<0){
			 
			 position+=stepSize*3;
			 xPosition-=stepSize;
			 angle-=0.2f;
			 if(angle<-15)
				 angle=-15f;
		 }else{
			 
			 if(position<=thirdHeight||position>midHeight){
				 
				 position+=stepSize*3;
			 }else{
			 position+=stepSize;
			 xPosition+=stepSize;
			 if(angle<15)
				 angle+=0.2f;
			 else
				 angle=15f;
			 }
					
			}
		 } else if(direction==1){
			 
			 if(angle>0){
				 
				 position-=stepSize*3;
				 xPosition-=stepSize;
				 angle+=0.2f;
				 if(angle>=15)
					 angle=15f;
				 
			 }else if(angle<0){
				 
				 position-=stepSize*3;
				 xPosition+=stepSize;
				 angle-=0.2f;
				 if(angle<-15)
					 angle=-15f;
			 }else{
				 
				 position-=stepSize*3;
			 
			 } 	
			}
		 
		
}
	private void moveByDirection(){
		
		if(direction==0){
			
			 moveForwardPattern();
			 
		 }else{
			
			 moveReversePattern();
		 }
	}
	
	
	//--MOVEMENT REVERSE-----------------------------------------------------------
	 
	private void moveReversePattern() {
		// Bands are measured from the far edge. For screenHeight 1080, pattern 1 slows above 810
		// and drifts between 540 and 810. At 0.2 per tick, tilting from 0 to 15 takes 75 ticks.
		switch(pattern){
		case 0:
			
			position-=stepSize*1.2f;
			
			break;
		case 1:
			if(position>screenHeight-quarterHeight){
				
				position-=stepSize/2;
				
			}else if(position<=screenHeight-quarterHeight&&position>=screenHeight-midHeight){
				
				position-=stepSize/3;
				
				
				xPosition-=stepSize/2;
				if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
				
				
			}else if(position>midHeight||position<=3){
				
				position-=stepSize;
				
				xPosition+=stepSize;
				angle=-15;
			}else {

				
				position-=stepSize/3;
				xPosition+=stepSize/2;
				 if(angle>-15)
					 angle-=0.2f;
					 else
					 angle=-15f;
					 
			
			}
			break;
		case 2:
			

			if(position>=screenHeight-thirdHeight){
				
				
				position-=stepSize*2;
				angle=0f;
				
			}else if(position>=screenHeight-thirdHeight||position<screenHeight-midHeight){
				
				
				position-=stepSize;
				
				xPosition-=stepSize;
				 if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
			}else {

				
				position-=stepSize/2;
				angle=0f;
					
			
			}
			break;
		case 3:
			
				position-=stepSize;
				
			break;
		case 4:
			
			position-=stepSize;
			
			break;
		case 5:
			
			if(position>=screenHeight-thirdHeight){
				
				
				position-=stepSize;
				
				
			}else if(!(position>=screenHeight-thirdHeight)&&!(position<screenHeight-midHeight)){
				
				xPosition+=stepSize;
				
				
				position-=stepSize/2;
				
				angle=0f;
				
				
			}else {

				
				position-=stepSize;
				xPosition-=stepSize/2;
				
				 if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
					
			
			}
			
			
			break;
		case 6:
			

			if(position>=screenHeight-quarterHeight){
				
				
				position-=stepSize;
				angle=0f;
				
			}else {

				
				
				position-=stepSize;
				xPosition+=stepSize;
				if(angle>=-15){
					angle-=0.3f;
				}else
					angle=-15;	
					
					
			
			}
			break;
		case 7:
			if(position>=screenHeight-fifthHeight){
				
				angle=0f;
				position-=stepSize;
				
				
			}else if(position>screenHeight/4){
				
				
				position-=stepSize*2;
				angle=0f;
				
			
			}else{
				
				
				position-=stepSize;
				xPosition+=stepSize;
					if(angle>-15)
						angle-=0.2f;
					else
						 angle=-15f;
					
			
			}	
			
			break;
		case 8:
			
			position-=stepSize;
			
			break;
		case 9:
			
			if(position>=screenHeight-quarterHeight){
				
				
				position-=stepSize;
				
			}else if((!(position>=screenHeight-quarterHeight)&&!(position<screenHeight-midHeight))
					){
				
				xPosition-=stepSize;
				
				
				
				position-=stepSize;
				angle=0f;
				

			}else{
				
				
				position-=stepSize*1.2f;
				

				xPosition+=stepSize*1.2f;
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
		
    	// Bands count from zero. For 1080, quarterHeight is 270 and thirdHeight is 360.
    	switch(pattern){
    	case 0:
    		position+=stepSize*1.2f;
    		break;
    	case 1:
    		
    		position+=stepSize;
    		
    		break;
		
    	case 2:
    		
    		if(position<=quarterHeight){
    			
    			position+=stepSize*2;
        		
    		}else if(!(position<=quarterHeight)&&!(position>thirdHeight)){
    			
    			position+=stepSize/2;
    			
    			
    			angle=0f;
    			
    		}else{
    			
    			
    			position+=stepSize;
    			
    			xPosition+=stepSize;
				 if(angle<15)
					 angle+=0.2f;
					 else
					 angle=15f;
    			
    			
    			}
    		
    		break;
    	case 3:
    		if(position<quarterHeight){
    			
    			position+=stepSize/2;
        		
    		}else if(position>=quarterHeight){
    			
    			position+=stepSize/3;
    			
    			
    			xPosition-=stepSize/2;
    			
    			
    			 if(angle>-15)
					 angle-=0.2f;
					 else
					 angle=-15f;
    		    	
    		}
    		
    		break;
    	case 4:
    		
    		position+=stepSize;
    		
    		break;
    	case 5:
    		if(position<=quarterHeight){
    			
    			position+=stepSize;
        		angle=0;
    		}else{
    			
    			
    			position+=stepSize;
    			
    			xPosition+=stepSize;
    			 if(angle<=15)
    				 angle+=0.3f;
    				 else
    				 angle=15f;
    			
    			
    			}
    		break;
    	case 6:
    		if(position<=fifthHeight){
    			
    			angle=0;
    			position+=stepSize;
        	} else if(position<screenHeight-thirdHeight){
    			
    			position+=stepSize*2;
        		angle=0;
    			
    		}else{
    			
    			
    			position+=stepSize;
    			
    			xPosition-=stepSize;
    			 if(angle>-15)
    				 angle-=0.2f;
    				 else
    				 angle=-15f;
    			
    			
    			}
    		break;
    	case 7:
    		if(position<=quarterHeight){
    			
    			position+=stepSize;
        	} else if(!(position<=quarterHeight)&&!(position>thirdHeight)){
    			
    			
    			xPosition-=stepSize;
    			position+=stepSize;
    			
    			angle=0f;
    			
    		}else{
    			
    			position+=stepSize*1.2f;
        		
    			xPosition+=stepSize*1.2f;
    			 if(angle<15)
    				 angle+=0.2f;
    				 else
    				 angle=15f;
    			
    			
    			}
    		
    		break;
    	case 8:
    		
    		position+=stepSize;
    		
    		break;
    	case 9:
    		
    		if(position<=quarterHeight){
    			
    			position+=stepSize;
        	} else if(!(position<=quarterHeight)&&!(position>thirdHeight)){
    			
    			xPosition+=stepSize;
    			
    			
    			position+=stepSize/2;
    			
    			angle=0f;
    			
    		}else{
    			
    			position+=stepSize;
    			
    			xPosition-=stepSize/2;
    			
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
	 * by 1920, position may run from -360 to 1440 and xPosition from -480 to 2400.
	 */
	private void checkOutOfBounds() {
		if((position < -thirdHeight || position > screenHeight + screenHeight / 3)||
				(xPosition < -( screenWidth/4) || xPosition > screenWidth + (screenWidth/4))){
			state=FishState.DEAD;
		}
	}
	
	/**
	 * Nothing here sets fleeing back to false, so a frightened fish flees until it leaves bounds.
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
	 * The four blocks are the quadrants of a box reaching screenHeight/6 along position and
	 * screenWidth/6 along xPosition, with touchX matched to position and touchY to xPosition. A
	 * hit jumps three steps in the travel direction and starts fleeing.
	 */
	public void onTouch(float x, float y){
		// the touch point is read from BubbleSelection, not from the arguments
		if(!(position>BubbleSelection.touchX+screenHeight/6)&&
				!(position<BubbleSelection.touchX)&&
				!(xPosition<BubbleSelection.touchY-screenWidth/6)&&
				!(xPosition>BubbleSelection.touchY)){
			if(direction==0){
				
				position+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		position-=stepSize*3;
	        	}
		}else if(!(position<=BubbleSelection.touchX-screenHeight/6)&&
				!(position>=BubbleSelection.touchX)&&
				!(xPosition<BubbleSelection.touchY-screenWidth/6)&&
				!(xPosition>BubbleSelection.touchY)){
			if(direction==0){
				
				position+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		position-=stepSize*3;
	        	}
		}else if(!(position<=BubbleSelection.touchX-screenHeight/6)&&
				!(position>=BubbleSelection.touchX)&&
				!(xPosition>BubbleSelection.touchY+screenWidth/6)&&
				!(xPosition<=BubbleSelection.touchY)){
		
			if(direction==0){
				
				position+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		position-=stepSize*3;
	        	}
			
			
		}else if(position<=BubbleSelection.touchX+screenHeight/6&&position>BubbleSelection.touchX){
			if(xPosition<BubbleSelection.touchY+screenWidth/6&&xPosition>BubbleSelection.touchY){
			if(direction==0){
				
				position+=stepSize*3;
				fleeing=true;
	            	
	        	}else{
	        		
	        		fleeing=true;
	        		position-=stepSize*3;
	        	}
			}
		}
	
	
	}




	/**
	 * Frame counts are 8 for types 0 and 4, 10 for type 1, 9 for type 2 and 11 for type 3. Any
	 * other type never advances.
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
