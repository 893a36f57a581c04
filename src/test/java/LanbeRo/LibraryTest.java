/*
 * Checks Library's game storage against an in-memory MongoDB server that is started once before
 * all tests and shut down after them. Library.test and Library.mongoClient are static, so every
 * test shares one collection. That is why each test uses its own player pair. The demo test reads
 * the Alice/Bob game that BrivaVex.main leaves behind.
 */
package LanbeRo;

import static org.junit.Assert.*;

import brivavex.BrivaVex;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import de.bwaldvogel.mongo.InMemoryMongoServer;
import de.bwaldvogel.mongo.MongoServer;

import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LibraryTest {
	private static MongoServer server;

	@BeforeClass
	public static void startServer() {
		server = new InMemoryMongoServer();
		// 27017 is the standard MongoDB port, so a client using default settings reaches this
		// in-memory server.
		server.bind("localhost", 27017);
	}

	@AfterClass
	public static void stopServer() {
		server.shutdown();
	}

	/**
	 * Builds the query that selects one game by both player names, for findOne and count.
	 */
	private static DBObject pair(String player1, String player2) {
		return new BasicDBObject("player1", player1).append("player2", player2);
	}

	@Test
	public void stainKeepsOneGamePerPair() throws Exception {
		Library.stain("Ann", "Ben", Map.of("a1", new ZywickSpecial("rook", "white"), "b2", new ZywickSpecial("pawn", "black")));
		DBObject first = Library.test.findOne(pair("Ann", "Ben"));
		MongoClient client = Library.mongoClient;
		// One document per pair after the first stain.
		assertEquals(1, Library.test.count(pair("Ann", "Ben")));
		assertTrue(first.keySet().containsAll(Set.of("player1", "player2", "a1", "b2")));

		Library.stain("Ann", "Ben", Map.of("a1", new ZywickSpecial("rook", "white"), "c3", new ZywickSpecial("pawn", "black")));
		Library.stain("Ann", "Cy", Map.of("h8", new ZywickSpecial("king", "black")));
		DBObject second = Library.test.findOne(pair("Ann", "Ben"));
		// The count stays 1 after a second stain for Ann and Ben, so a repeated pair does not add
		// a document.
		assertEquals(1, Library.test.count(pair("Ann", "Ben")));
		assertEquals(first.get("_id"), second.get("_id"));
		// The second and third stain calls reuse the same client rather than opening a new one.
		assertSame(client, Library.mongoClient);
		// Square b2 is gone and c3 is present, so the stored squares follow the latest map only,
		// while the _id is kept.
		assertEquals(Set.of("_id", "player1", "player2", "a1", "c3"), second.keySet());
	}

	@Test
	public void refrainGivesBackThePieces() throws Exception {
		Library.stain("Dee", "Eve", Map.of("d1", new ZywickSpecial("queen", "white"), "d8", new ZywickSpecial("queen", "black")));
		Map<String, ZywickSpecial> board = Library.refrain("Dee", "Eve");
		assertEquals(Set.of("d1", "d8"), board.keySet());
		assertEquals("queen", board.get("d8").getType());
		assertEquals("black", board.get("d8").getColor());
		assertEquals("white", board.get("d1").getColor());
		// A pair that was never stored gives an empty map.
		assertTrue(Library.refrain("Dee", "Nobody").isEmpty());
	}

	@Test
	public void convertHoldsTheStats() {
		DBObject stats = Library.convert(new TestObj(7, 30, "m1"));
		assertEquals(7, stats.get("XP"));
		assertEquals(30, stats.get("Timer"));
		// The key is "memberID", spelled differently from the getter name.
		assertEquals("m1", stats.get("memberID"));
	}

	@Test
	public void someLibraryMethodIsTrue() {
		assertTrue(new Library().someLibraryMethod());
	}

	@Test(expected = ClassCastException.class)
	public void stainRefusesAPieceThatIsNotAnObject() throws Exception {
		// The test passes only if stain throws ClassCastException for a map value that is a String
		// instead of a ZywickSpecial.
		Library.stain("Fay", "Gus", Map.of("a1", "rook"));
	}

	@Test
	public void demoStoresItsGame() {
		// Runs the demo against the same server, so its Alice/Bob game lands in the shared
		// collection.
		BrivaVex.main(new String[0]);
		DBObject game = Library.test.findOne(pair("Alice", "Bob"));
		assertTrue(game.keySet().containsAll(Set.of("e1", "e8")));
	}
}
