package com.zalletor;

import java.util.Random;

/**
 * A fish with a fixed type, a size variant and a movement pattern. It swims across the screen
 * until updateState marks it DEAD.
 */
public class Fish {
	
	public float x, y, angle;
	public int type, frame, variant, pattern, direction, state;
	public float scale;
	public long lastUpdateTime;
	/**
	 * speed is static, so each new Fish resets it for all existing fish from the current scale and
	 * speedScale.
	 */
	static float speed;
	/**
	 * These bounds are copied once when the class loads. Later screen size changes are not seen by
	 * these fields.
	 */
	static float screenHeight = FishScreenService.screenHeight;
	static float screenWidth = FishScreenService.screenWidth;
	static float halfWidth = screenWidth/2; 
	static float thirdWidth = screenWidth/3; 
	static float quarterWidth = screenWidth/4; 
	static float fifthWidth = screenWidth/5;
	public static float speedScale = 1.0f;
	Random random = new Random();
	boolean turning;
	
	public Fish(int fishType, boolean isColored) {
		
		this.type = fishType;
		lastUpdateTime = System.currentTimeMillis();
		angle = 0; 
		// variant picks the scale in chooseScale, 0..2.
		variant = random.nextInt(3); //3 different sizes
		// pattern picks one of the ten branches in swimLeft or swimRight, 0..9.
		pattern = random.nextInt(10); //10 different behavior patterns
		speed = FishScreenService.scale * speedScale;
		state = FishState.ALIVE;
		turning = false;
		
		initPosition();
		chooseScale();
	}
	
	/**
	 * Choose scale size
	 */
	private void  chooseScale() {
		
		switch(variant) {
		
		case 0:
			scale = 0.9f;
			break;
		case 1:
			scale = 1.0f;
			break;
		case 2: 
			// At the largest variant, type 3 keeps scale 1.0 instead of 1.2.
			if (type == 3) {
				scale = 1.0f;
			} else {
				scale = 1.2f;
			}
		  break;
		}
	}
	
	/**
	 * Init fish position according to display mode
	 */
	private void initPosition() {
		
		// Direction 0 starts a quarter width off the left edge. Direction 1 starts at the right
		// edge.
		if (FishScreenService.displayMode.equals("both")) {
			
			int startPos = random.nextInt(2);
			
			switch (startPos) {
			
			case 0:
				direction = 0;
				x = -screenWidth/4;
				// random.nextInt throws if screenHeight is 0 or negative, so the screen size must
				// be known before any fish is built.
				y = random.nextInt(FishScreenService.screenHeight);
				break;
			case 1: 
				direction = 1;
				x = FishScreenService.screenWidth;
				y = random.nextInt(FishScreenService.screenHeight);
				break;
			}
		} else if (FishScreenService.displayMode.equals("left")){
			
			direction = 0;
			x = -FishScreenService.screenWidth/4;
			y = random.nextInt(FishScreenService.screenHeight);
			
			
			} else {
				
				direction = 1;
				x = FishScreenService.screenWidth;
				y = random.nextInt(FishScreenService.screenHeight);
			}
	}
	
	/**
	 * Update if fish is turning 
	 */
	private void updateTurning() {

		// The tilt keeps growing in the sign it already has and stops at ±15 degrees. A level fish
		// heading right dives only between a third and half of the width.
		if (direction == 0) {
			if (angle > 0) {
				x+= speed*3;
				y+= speed;
				// Each call moves the angle by 0.2. From 0 it takes 75 calls to reach the 15
				// degree limit.
				angle += 0.2f;
				if (angle >= 15) {
					angle = 15;
				}
			} else if (angle < 0) {
				x+= speed*3;
				y-= speed;
				angle -= 0.2f;
				if (angle < -15) {
					angle = -15;
				}
			} else if((x <= thirdWidth) || (x > halfWidth)) {
				
				x+= speed*3;
			
			} else {
				x+= speed; 
				y+= speed; 
				if( angle < 15) {
				angle += 0.2f;
				} else {
				angle = 15;
				
				}
			}
			
			} else if (direction == 1) {
			if (angle > 0) {
				x-= speed*3;
				y-= speed;
				angle += 0.2f;
				if (angle >= 15) {
					angle = 15;
				}
			} else if (angle < 0) {
				x-= speed*3;
				y+= speed;
				angle -= 0.2f;
				if (angle < -15) {
					angle = -15;
				}
			} else {
				x-= speed*3;
			}
		}
	}
	
	/**
	 * Update swimming
	 */
	private void updateSwim() {
		
		if (direction == 0) {
			swimRight();
		} else {
			swimLeft();
		}
	}
	
	/**
	 * Update swim left
	 */
	private void swimLeft() {
		
		// Patterns 3, 4 and 8 move straight. The others change height and tilt by how far across
		// the screen x is.
		switch (pattern) {
		
			
		case 0:
			x -=(speed*1.2f);
		break;
		case 1:
			
			//walk on bottom
			if (x > screenWidth-(quarterWidth)) {
	
				x -= speed/2;
	
			//go to top
			} else if(x <= screenWidth - (quarterWidth) && x >= screenWidth - (halfWidth)){		
	
			x -= speed/3; 
			y-= speed/2;
			if (angle < 15) {
				angle+= 0.2f;
				} else {
				angle = 15;
			}
			//walk on top
			} else if (x > halfWidth || x <= 3) {
				x -= speed; 
				y+=speed;
				angle = -15;
		    //go to bottom
			} else {
				x -= speed/3; 
				y+=speed/2;
				if (angle > -15) {
					angle-= 0.2f;
				} else {
					angle = -15;
				}
			}
		
		break;
		case 2:
			//walk on middle
			if (x >= screenWidth - (thirdWidth)) {
				 x -= speed*2;
				 
				 angle = 0;
			//go up
			} else if ((x >= screenWidth - (thirdWidth))|| (x < screenWidth - (halfWidth))){
				
				x -= speed;
				y -= speed;
				if (angle < 15) {
					angle+= 0.2f;
				} else {
					angle = 15;
				}
			//go to middle
			} else {
				
				x -= speed/2; 
				angle = 0;
				
			}
		break;
		case 3:
			x -= speed;
		break;
		case 4:
			x -= speed;
		break;
		case 5:
			//walk on middle
			if (x >= screenWidth - (thirdWidth)) {
				x-= speed; 
			//go to top
			} else if ((x >= screenWidth - (thirdWidth))|| (x < screenWidth - (halfWidth))){
					
				x -= speed;
				y -= speed/2; 
				if (angle < 15) {
					angle+= 0.2f;
				} else {
					angle = 15;
				}
			//go down slightly
			} else {
				y +=speed; 
				x -= speed/2;
				angle = 0;
			}
		break;
		case 6:
			//swim until middle
			if (x >= screenWidth-quarterWidth) {
				
				 x -= speed;
				 
				 angle = 0;
				//continue swimming and go down
			} else {
				
				 x -= speed;
				
				 y+= speed;
				 
				 if(angle >= -15) {
				 angle = angle - 0.3f; 

				 } else { 
					
					 angle = -15;

				 }
			}
		break;
		case 7:
			
			//walk on bottom
			if (x >= screenWidth - (fifthWidth)) {
				angle = 0; 
				x -= speed;

			//rest on middle
			} else if (x > screenWidth/4){		

			x -= speed*2;
			angle = 0; 
			
			//go down
			} else {
				x -= speed; 
				y+=speed; 
				if (angle > -15) {
					angle-= 0.2f;
				} else {
					angle = -15;
				}
		
			}
		break;
		case 8:
			x -=speed;
		break;
		case 9: 
			
			//rest on bottom
			if (x >= screenWidth-quarterWidth) {
				
				 x-= speed; 
			//go down
			} else if ((x >= screenWidth-quarterWidth) || (x < screenWidth - (halfWidth))){
				
				x -= speed*1.2f;
				y += speed*1.2f;
				if (angle > -15) {
					angle-= 0.2f;
				} else {
					angle = -15;
				}
			//go up
			} else {
				y -= speed;
				x -= speed; 
				angle = 0;
				
			}
		break;	
		}
	}

	/**
	 * Update swim right
	 */
	private void swimRight() {
		switch (pattern) {
		
		
		case 0:
			x +=(speed*1.2f);
		break;
		case 1:
			x +=speed;

		break;
		case 2:
			//walk on bottom
			if (x <= quarterWidth) {
				x += speed*2;
			//go down
			} else if ((x <= quarterWidth) || (x > thirdWidth)){
				x += speed;
				y += speed;
				if (angle < 15) {
					angle+= 0.2f;
				} else {
					angle = 15;
				}
			//walk on middle
			} else {
				x += speed/2; 
				angle = 0; 
			}
		break;
		case 3:
			//walk on middle
			if (x < quarterWidth) {
				x += speed/2;
		    //go to top
			} else if( x >= quarterWidth ){
				x += speed/3; 
				y -= speed/2;
				if (angle > -15) {
					angle-= 0.2f;
				} else {
					angle = -15;
				}
			}
		break;
		case 4:
			x += speed;
		break;
		case 5:
			//walk on bottom 
			if (x <= quarterWidth) {
				x += speed;
				angle = 0; 
			} else {
				x += speed; y += speed;
				if( angle <= 15) {
					angle += 0.3f;
				} else {
					angle = 15;
				}
			}
		break;

		case 6:
			//swim until middle
			if (x <= fifthWidth) {
				angle = 0; 
				 x += speed;
			//swim faster
			} else if (x < screenWidth-thirdWidth){
				 x += speed*2;
				 angle = 0; 
			//continue swimming and go up
			} else {
				 x += speed; 
				 y-= speed;

				 if(angle > -15) {
					 angle = angle - 0.2f; 

				 } else { 
			    
					 angle = -15;

				}
			} 
		break;
		case 7:
			//rest bottom
			if (x <= quarterWidth) {
				x += speed;
			//rest on middle
			} else if ((x > quarterWidth) && (x <= thirdWidth)){
				y -= speed;
				x += speed; 
				angle = 0; 
			} else {
				y += speed*1.2f; 
				x += speed*1.2f; 
				if (angle < 15) {
					angle+= 0.2f;
				} else {
					angle = 15;
				}
			}
		break;
		case 8:
			x +=speed;
			
		break;
			
		case 9: 
			//walk on bottom
			if (x <= quarterWidth) {
				x += speed;
			//go down slightly
			} else if ((x > quarterWidth) && (x <= thirdWidth)){
				y += speed;
				x += speed/2;
				angle = 0; 
			} else {
				x += speed;
				y -= speed/2;
				if (angle > -15) {
					angle-= 0.2f;
				} else {
					angle = -15;
				}
			} 
		break;
		}
	}

	/**
	 * Update State 
	 */
	private void updateState() {
		
		// The fish is dropped once it is a quarter width past the left edge, a third past the
		// right, or a quarter height past the top or bottom.
		if(x < -quarterWidth || x > screenWidth + screenWidth/3 || y < -screenHeight/4 || y > screenHeight + screenHeight/4) {
			state = FishState.DEAD;
		}
	}
	
	/**
	 * Update Fish
	 */
	public void update() {
		
		// Turning
		if (turning) {
			// Once turning is set nothing here clears it, so the fish keeps turning until it
			// leaves and is marked DEAD.
			updateTurning();
		} else {
			//Swimming
			updateSwim();
		}
		
		
		updateState();
	}

/**
 * Turn away when close to the selection point; the arguments are not used
 */
public void avoidArea(float x, float y) {
		
		//right of and above the point
		if(!(this.x > BubbleSelection.touchX + screenWidth/6 ||  this.x < BubbleSelection.touchX || this.y < BubbleSelection.touchY - screenHeight/6 || this.y > BubbleSelection.touchY )) {
			
			//swimming right
			if (direction == 0) {
				
				this.x += speed*3;
				turning = true;
				
			//swimming left
			} else {
				
				turning = true; 
				this.x -= speed*3;

			}
			
		//left of and above the point
		} else if (!(this.x <= BubbleSelection.touchX - screenWidth/6 || this.x >= BubbleSelection.touchX || this.y < BubbleSelection.touchY - screenHeight/6 || this.y > BubbleSelection.touchY )) {
			
			//swimming right
			if (direction == 0) {
				
				this.x += speed*3;
				turning = true;
				
			//swimming left
			} else {
				
				turning = true; 
				
				this.x -= speed*3;

			}
			
		//left of and below the point
		} else if (!(this.x <= BubbleSelection.touchX - screenWidth/6 || this.x >= BubbleSelection.touchX || this.y > BubbleSelection.touchY + screenHeight/6 || this.y <= BubbleSelection.touchY )) {
			
			//swimming right
			if (direction == 0) {
				
				this.x += speed*3;
				turning = true;
				
			//swimming left
			} else {
				
				turning = true; 
				
				this.x -= speed*3;

			}
			
		//right of and below the point
		} else if (this.x <= BubbleSelection.touchX + screenWidth/6 && this.x > BubbleSelection.touchX && this.y < BubbleSelection.touchY + screenHeight/6 && this.y > BubbleSelection.touchY ) {
			
			//swimming right
			if (direction == 0) {
				
				this.x += speed*3;
				turning = true;
				
			//swimming left
			} else {
				
				turning = true; 				
				this.x -= speed*3;

			}
			
		} 
	
}
	
	/**
	 * Animation method
	 */
	public void animate() {
		
		// The wrap limits (8, 10, 9, 11, 8) must match the frame counts of each type's sprite
		// arrays. The renderer indexes them by frame.
		if (type == 0 ) {
			
			frame++;
			if (frame >= 8) {
				 frame = 0;
			}
		} else if (type == 1) {
			
			frame++;
			if (frame >= 10) {
				 frame = 0;
			}
			
		} else if (type == 2) {
			
			frame++;
			if (frame >= 9) {
				 frame = 0;
			}
			
		} else if (type == 3) {
			
			frame++;
			if (frame >= 11) {
				 frame = 0;
			}
			
		} else if (type == 4) {
			frame++;
			if (frame >= 8) {
				 frame = 0;
			}
		}
	}
	
	
}
