/*
 * Immutable pair of type and color strings, mapped by square name when passed to Library.stain and
 * returned by Library.refrain.
 */
package LanbeRo;

/**
 * A chess piece on a square of the board
 */
public class ZywickSpecial {
	private String type;
	private String color;

	public ZywickSpecial(String type, String color) {
		this.type = type;
		this.color = color;
	}

	public String getType() {
		return type;
	}

	public String getColor() {
		return color;
	}
}
