/**
 * Record of one logged board event: round, type code, and coordinates, piece, color and moved flag
 * for two squares. toString joins all twelve fields with commas, e.g. "3,1,6,4,6,1,0,4,4,0,0,0".
 */
public class chessLog{
	public int round=0, type=0;
	// type 0:初始資料
	// type 1:走步
	// type 2:取子
	public int x1,y1,chess1=0,color1=0,moved1=0;
	public int x2,y2,chess2=0,color2=0,moved2=0;
	
	public chessLog(int round, int type,
			int x1, int y1, int chess1, int color1, int moved1,
			int x2, int y2, int chess2, int color2, int moved2){
		this.round = round;
		this.type = type;
		
		this.x1 = x1;
		this.y1 = y1;
		this.chess1 = chess1;
		this.color1 = color1;
		this.moved1 = moved1;
		
		this.x2 = x2;
		this.y2 = y2;
		this.chess2 = chess2;
		this.color2 = color2;
		this.moved2 = moved2;
	}
	
	@Override
	public String toString(){
		String str ="";
		str+=round+",";
		str+=type+",";
		str+=x1+","+y1+","+chess1+","+color1+","+moved1+",";
		str+=x2+","+y2+","+chess2+","+color2+","+moved2;
		return str;
	}
}
