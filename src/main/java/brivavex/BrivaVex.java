/*
 * Saves a two-king board for Alice and Bob through Library.stain, printing the stack trace if the
 * database host can't be resolved.
 */
package brivavex;

import LanbeRo.Library;
import LanbeRo.ZywickSpecial;

import java.net.UnknownHostException;
import java.util.Map;

/*
 * Demo of application using library
 */
public class BrivaVex {

	public static void main(String[] args) {
		try {
			// Keys are board positions, and stain overwrites any game already stored for this same
			// player pair.
			Library.stain("Alice", "Bob", Map.of("e1", new ZywickSpecial("king", "white"),
					"e8", new ZywickSpecial("king", "black")));
		} catch (UnknownHostException e) {
		
			e.printStackTrace();
		}
		
		
	}

}
