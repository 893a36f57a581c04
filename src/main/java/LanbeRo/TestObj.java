/*
 * Immutable holder of an XP value, a timer value and a member id, each read back through its
 * getter.
 */
package LanbeRo;

/**
 * A member's stats, for Library.convert
 */
public class TestObj {
	private int XP;
	private int Timer;
	private String memberId;

	public TestObj(int xp, int timer, String memberId) {
		this.XP = xp;
		this.Timer = timer;
		this.memberId = memberId;
	}

	public int getXP() {
		return XP;
	}

	public int getTimer() {
		return Timer;
	}

	public String getMemberId() {
		return memberId;
	}
}
