package LanbeRo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.util.JSON;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bson.types.ObjectId;

/**
 * Main class for handling all MongoDb transactions
 */

public class Library {
	public static MongoClient mongoClient;
	public static DB database;
	public static DBCollection test;
	
    public boolean someLibraryMethod() {
        return true;
    }
    
    /**
     * Saves a users current state
     * 
     * @param nameOfPlayer1 player one's name
     * @param nameOfPlayer2 player two's name
     * @param chessBoard a Map of position keys to pieces
     * @throws UnknownHostException 
     */
    public static void stain(Object nameOfPlayer1, Object nameOfPlayer2, Map<String, Object> chessBoard) throws UnknownHostException{
    	// The first call opens the shared static client; each call sets the database and
    	// collection.
    	if(mongoClient == null)
    		mongoClient = new MongoClient(new MongoClientURI("mongodb://localhost:27017"));
    	database = mongoClient.getDB("MongoDBTutorial");
    	test = database.getCollection("test");
    	
    	// Check for a previous game
    	DBObject query = new BasicDBObject("player1", nameOfPlayer1).append("player2", nameOfPlayer2);
    	DBCursor cursor = test.find(query);
    	String objID =""; 
    	// Only the first stored game for this pair is looked up; its _id is kept so the later save
    	// overwrites it instead of adding a second document.
    	if(cursor.one() !=null){
    		objID = cursor.one().get("_id").toString(); 
    	}
    	
    	// Serialize the data
    	Gson gson = new Gson();
    	Map<String, DBObject> objMap = new HashMap<String, DBObject>();
    	
    	Iterator<Map.Entry<String, Object>> i = chessBoard.entrySet().iterator();
    	while(i.hasNext()){
    		Map.Entry<String, Object> entry = i.next();
    		// Each piece goes through Gson JSON into a BasicDBObject, so every value must
    		// serialize to a JSON object; an array or primitive fails this cast.
    		BasicDBObject myObj = (BasicDBObject) JSON.parse(gson.toJson(entry.getValue()));   
    		objMap.put(entry.getKey(), myObj);    		  		
    	}
    	
    	// Put in the players names
    	DBObject game = new BasicDBObject(objMap).append("player1", nameOfPlayer1)
    			.append("player2", nameOfPlayer2);
    			
    	// Is there a previous game?
    	if(!objID.isEmpty())
    			game.put("_id", new ObjectId(objID));  

        // Save the game's current state    	
    	test.save(game);		
    	
    	// Print the stored game
    	System.out.println(cursor.one());    			
    }

    /**
     * Specifically for testing
     */
    public static DBObject convert(TestObj testObj) {
    	return new BasicDBObject("XP", 
    			testObj.getXP()).append("Timer",
    			testObj.getTimer()).append("memberID", 
    			testObj.getMemberId());    			

    }
        
    
    
    /**
     * Gets a users most recent game
     * 
     * @param nameOfPlayer1 player one's name
     * @param nameOfPlayer2 player two's name
     * @throws UnknownHostException 
     */
    public static Map<String,ZywickSpecial> refrain(Object nameOfPlayer1, Object nameOfPlayer2) throws UnknownHostException{
    	// Uses the shared client and sets the static fields, as stain does.
    	if(mongoClient == null)
    		mongoClient = new MongoClient(new MongoClientURI("mongodb://localhost:27017"));
    	database = mongoClient.getDB("MongoDBTutorial");
    	test = database.getCollection("test");    	
    	
    	// Get the previous entry
    	DBObject query = new BasicDBObject("player1", nameOfPlayer1).append("player2", nameOfPlayer2);
    	DBCursor cursor = test.find(query);    	 
    	Gson gson = new Gson();
    	Map<String,ZywickSpecial> board = new HashMap<String,ZywickSpecial>();
    	
    	// No saved game for this pair gives an empty board
    	if(cursor.one() == null)
    		return board;
    	
    	// Get each piece's info
    	Set<String> myKeys = cursor.one().keySet();    	  
    	Type pieceType = new TypeToken<ZywickSpecial>(){}.getType();
    	for(String key : myKeys){
    	    // These fields are stored by stain next to the pieces and are not board squares.
    	    if(key.equals("_id") || key.equals("player1") || key.equals("player2")){
    	        continue;
    	    }
        	    	
    		// The stored value prints as JSON, which Gson reads back into a ZywickSpecial.
    		String pieceJSON = cursor.one().get(key).toString();
    		
    		// Make a ZywickSpecial from the data
    		ZywickSpecial piece = gson.fromJson(pieceJSON, pieceType);
    		board.put(key, piece);
    	}
    	
    	return board;
    }
}
