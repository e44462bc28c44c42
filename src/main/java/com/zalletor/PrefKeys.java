/*
 * Holds the string keys under which the background, fish, bubble and wheel settings are saved as
 * preferences. A key must stay equal to the one used when the value was saved, or the stored value
 * is no longer found. The fields are public static and not final, so any code can reassign them.
 */
package com.zalletor;

public class PrefKeys {

	//Settings preference keys
	
		public static String  backgroundPref="background_pref";
		public static String foregroundPref="foreground_pref";
		public static String bgDataPref="bg_data_pref";
		
		public static String  fishDirectionPref="fishdirection_pref";
		public static String  fishSpeedPref="fishspeed_pref";
		public static String fishDensityPref="fishdensity_pref";
		public static String fishTypePref="fishtype_pref";
		public static String fishRandomPref="fishrandom_pref";
		
		public static String  bubbleSpeedPref="bublespeed_pref";
		public static String bubbleDensityPref="bubledensity_pref";
		public static String bubbleTypePref="bubletype_pref";
		public static String bubbleRandomPref="bublerandom_pref";
		
		public static String  wheelHidePref="wheelhide_pref";
		public static String wheelSpeedPref="wheelspeed_pref";
}
