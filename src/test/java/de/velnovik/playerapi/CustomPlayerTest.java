/*
 * Tests CustomPlayer and PlayerUUID against the stub server. Before each test, Example.start
 * builds a new server with Alex at index 0 and Steve at index 1, enables the plug-in again and
 * starts a profile server. After each test that profile server is stopped. Sent packets are
 * checked through the list that each stub connection keeps.
 */
package de.velnovik.playerapi;

import static org.junit.Assert.*;

import java.io.*;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.properties.*;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.junit.*;

public class CustomPlayerTest
{
	/**
	 * Holds what the plug-in prints while Example.start runs, and nothing else.
	 */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private CustomPlayer alex;

	@Before
	public void start() throws Exception
	{
		// It is cleared so that enable can show that starting the plug-in set it again.
		Main.main = null;
		PrintStream out = System.out;
		// System.out is swapped only around start, and the original stream is restored before the
		// test body runs.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		Example.start();
		System.setOut(out);
		alex = new CustomPlayer("Alex");
	}

	@After
	public void stop()
	{
		Example.profiles.stop();
	}

	/**
	 * Index 0 is Alex and index 1 is Steve, in the order Example.start added them.
	 */
	private List<Packet> sent(int player)
	{
		return Example.server.players.get(player).getHandle().playerConnection.sent;
	}

	@Test
	public void enable() throws Exception
	{
		assertTrue(Main.main instanceof Main);
		// The enable message must be the only output, ending in exactly one line separator.
		assertEquals("§bPlayerAPI §cv.1.31 §aby §cSampleCrew" + System.lineSeparator(), console.toString("UTF-8"));
	}

	@Test
	public void onlineStateAndConnection()
	{
		// The stub entity's fields are set directly, and the API must read them back as ping and
		// swimming.
		alex.EntityPlayer().ping = 42;
		alex.EntityPlayer().inWater = true;
		assertTrue(alex.isOnline() && alex.isSwimming());
		assertEquals("127.0.0.2", alex.getIp());
		assertEquals(42, alex.getPing());
		// Once Steve is removed from the online list, a new CustomPlayer for him is offline.
		Example.server.players.remove(1);
		assertFalse(new CustomPlayer("Steve").isOnline());
	}

	@Test
	public void healthFoodAndLevel()
	{
		alex.setHealth(7);
		alex.setFoodLevel(5);
		alex.setLevel(3);
		assertTrue(alex.getHealth() == 7 && alex.getFoodLevel() == 5 && alex.getLevel() == 3);
		alex.kill();
		// With a tolerance of 0, kill must leave health at exactly 0.
		assertEquals(0, alex.getHealth(), 0);
	}

	@Test
	public void operator()
	{
		alex.setOp(true);
		assertTrue(alex.isOp());
		alex.setOp(false);
		assertFalse(alex.isOp());
	}

	@Test
	public void teleport()
	{
		// A location with no world is enough, because only identity is checked.
		Location location = new Location(null);
		alex.teleport(location);
		assertSame(location, alex.Player().getLocation());
	}

	@Test
	public void actionbar()
	{
		alex.sendActionbar("Say \"hi\" \\o/");
		// No packet was sent since start, so the action bar packet is the first one Alex got.
		PacketPlayOutChat chat = (PacketPlayOutChat) sent(0).get(0);
		// Type 2 places a chat packet in the action bar.
		assertEquals(2, chat.type);
		// The stub parses the JSON that the API builds, so the quotes and backslashes must survive
		// its escaping.
		assertEquals("Say \"hi\" \\o/", chat.component.text);
	}

	@Test
	public void permissions()
	{
		alex.addPermission("example.fly");
		assertTrue(alex.hasPermission("example.fly"));
		alex.removePermission("example.fly");
		assertFalse(alex.hasPermission("example.fly"));
	}

	@Test
	public void customAndTabListNames()
	{
		alex.setCustomName("Al");
		alex.setTabListName("[A] Alex");
		assertEquals("Al [A] Alex", alex.getCustomName() + " " + alex.Player().getPlayerListName());
	}

	@Test
	public void setName()
	{
		alex.setName("Sasha");
		assertEquals("Sasha", alex.CraftPlayer().getProfile().getName());
		assertEquals("Sasha", alex.getCustomName());
		// Both online players must get the tab entry removed and then added, in that order.
		for(int player = 0; player < 2; player++)
		{
			assertEquals(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, ((PacketPlayOutPlayerInfo) sent(player).get(0)).action);
			assertEquals(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, ((PacketPlayOutPlayerInfo) sent(player).get(1)).action);
		}
	}

	@Test
	public void respawnAndFakeRespawn()
	{
		alex.kill();
		alex.respawn();
		// A dead player must come back with 20 health.
		assertEquals(20, alex.getHealth(), 0);
		// The location and level are kept so the test can show that fakeRespawn changes neither.
		Location location = alex.Player().getLocation();
		alex.setLevel(17);
		alex.Player().setGameMode(GameMode.CREATIVE);
		alex.fakeRespawn();
		PacketPlayOutRespawn respawn = (PacketPlayOutRespawn) sent(0).get(0);
		// Flat matches the FLAT world that Example.start gave Alex.
		assertTrue(respawn.dimension == 0 && respawn.difficulty == EnumDifficulty.PEACEFUL && respawn.worldType == WorldType.FLAT);
		assertEquals(WorldSettings.EnumGamemode.CREATIVE, respawn.gameMode);
		// The same Location object and level 17 show that nothing was reset.
		assertTrue(alex.Player().getLocation() == location && alex.getLevel() == 17);
	}

	@Test
	public void nameToUUID()
	{
		assertEquals(Example.ALEX, PlayerUUID.getUUID("Alex"));
		assertEquals(Example.ALEX, alex.getUUID());
		// An unknown name gets a 204 from the profile server, and so null.
		assertNull(PlayerUUID.getUUID("Nobody"));
		// With the server stopped the connection fails, which also gives null.
		Example.profiles.stop();
		assertNull(PlayerUUID.getUUID("Alex"));
	}

	@Test
	public void uuidToName()
	{
		assertEquals("Steve", PlayerUUID.getName(Example.STEVE));
		assertEquals("Steve", new CustomPlayer(Example.STEVE).getName());
		assertEquals("Alex", alex.getRealName());
		// A random UUID matches no profile.
		assertNull(PlayerUUID.getName(UUID.randomUUID()));
	}

	@Test
	public void setSkin()
	{
		alex.setSkin("Steve");
		// Steve's profile has no textures, and the API must then send no packet.
		assertTrue(sent(0).isEmpty() && sent(1).isEmpty());
		CustomPlayer steve = new CustomPlayer("Steve");
		PropertyMap properties = steve.CraftPlayer().getProfile().getProperties();
		properties.put("textures", new Property("textures", "old", "old-signature"));
		steve.setSkin("Alex");
		// The old textures property must be replaced, not kept beside the new one, so the size
		// stays 1.
		assertEquals(1, properties.size());
		assertEquals("alex-textures alex-signature", properties.get(0).value + " " + properties.get(0).signature);
		for(int player = 0; player < 2; player++)
		{
			// Each player sees Steve destroyed by entity ID and then spawned again as the same
			// entity.
			assertArrayEquals(new int[] {steve.CraftPlayer().getEntityId()}, ((PacketPlayOutEntityDestroy) sent(player).get(0)).ids);
			assertSame(steve.EntityPlayer(), ((PacketPlayOutNamedEntitySpawn) sent(player).get(1)).player);
		}
		Example.profiles.stop();
		// With the server stopped no skin loads, and Steve's list must still hold only the two
		// earlier packets.
		steve.setSkin("Alex");
		assertEquals(2, sent(1).size());
	}
}
