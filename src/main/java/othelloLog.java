/**
 * Holds one logged move as public ints set once by the constructor: the round, the color, the
 * board position and one value for each of the eight neighbouring directions. toString joins all
 * twelve with commas in the order round, color, x, y, then the directions row by row from
 * upper-left to lower-right, with no trailing comma.
 */
public class othelloLog {
	public int round;
	public int color;
	public int x;
	public int y;
	public int upperLeft;
	public int up;
	public int upperRight;
	public int left;
	public int right;
	public int lowerLeft;
	public int down;
	public int lowerRight;
	public othelloLog(int round, int color, int x, int y, int upperLeft, int up, int upperRight, int left, int right, int lowerLeft, int down, int lowerRight) {
		this.round = round;
		this.color = color;
		this.x = x;
		this.y = y;
		this.upperLeft = upperLeft;
		this.up = up;
		this.upperRight = upperRight;
		this.left = left;
		this.right = right;
		this.lowerLeft = lowerLeft;
		this.down = down;
		this.lowerRight = lowerRight;
	}
	@Override
	public String toString() {
		String text = "";
		text += round + ",";
		text += color + ",";
		text += x + "," + y + ",";
		text += upperLeft + "," + up + "," + upperRight + ",";
		text += left + "," + right + ",";
		text += lowerLeft + "," + down + "," + lowerRight;
		return text;
	}
}
