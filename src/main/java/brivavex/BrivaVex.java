package brivavex;

import LanbeRo.Library;

import java.net.UnknownHostException;

/*
 * Demo of application using library
 */
public class BrivaVex {

	public static void main(String[] args) {
		// Only UnknownHostException is caught; any other exception from stain ends main.
		try {
			Library.stain(null, null, null);
		} catch (UnknownHostException e) {
		
			e.printStackTrace();
		}
		
		
	}

}
