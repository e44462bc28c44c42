/*
 * Integer state codes; DEAD marks an object for removal from BubbleSelection.
 */
package com.zalletor;

public class FishState {
	
	public static int DEAD=0;
	public static int ALIVE=1;

}
