/*
 * Runs myclass's jobs against one SiteStandIn server that the whole class shares, then checks the
 * listings that server holds. The sheet import runs inside this JVM: createFromSheet writes a
 * workbook, sets myclass's static fields, signs in with its own Chrome, and calls the import
 * method by reflection. The smiley and windmill jobs run as child JVMs started by startJob, write
 * their output to a temp log, and are always stopped in a finally block. Tests seed and read
 * SiteStandIn.listings directly, which works because the server runs in this JVM. That map is
 * never cleared, so listings made by earlier tests stay in it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the three jobs in Chrome against the stand-in site in stubs/, and checks what it holds.
 */
public class JobsTest {

	/**
	 * Started once for all tests; every test and child job talks to this one server.
	 */
	public static HttpServer site;
	/**
	 * Built from the port the server actually bound, since it is started on port 0.
	 */
	public static String siteUrl;

	/**
	 * The exact list item the windmill job has to remove. GCWM1 and GCWM2 expect it gone, and
	 * GCLH1 expects it kept.
	 */
	public static String powerRunItem = "<li>If you need a cache container to help do a power run you can find some near the start in \"17: WindMill GeoArt\". Feel free to replace them if you deem it is missing (ie at least a 5min search and triple check of solve)</li>";

	@BeforeClass
	public static void startSite() throws IOException {
		// Port 0 lets the system pick a free port, so parallel runs don't collide.
		site = SiteStandIn.start(0);
		siteUrl = "http://127.0.0.1:" + site.getAddress().getPort();
	}

	@AfterClass
	public static void stopSite() {
		site.stop(0);
	}

	@Test
	public void newCacheCreationMakesEachRowsListing() throws Exception {
		createFromSheet("tester", true,
			new String[] {"Trad One", "Traditional", "N 45 00.000 W 087 30.000", "", "Physical", "Tess", "05/17/2026", "United States", "Wisconsin",
				"Summary one. ", "Description one", "https://example.org/one.png", "Hint one", "Yes", "Regular", "1.5", "2.5", "Dogs, Boat", "Not Scenic View", "Note one"},
			new String[] {"Mystery Two", "Mystery", "N 44 59.000 W 087 29.000", "N 45 01.000 W 087 31.000", "Virtual", "Tess", "06/01/2026", "Canada", "Ontario",
				"Summary two.", "Description two", "https://example.org/two.png", "Hint two", "No", "Small", "4.5", "1", "Field Puzzle", "No Dogs", "Note two"});
		// Besides the copied fields, the sheet's "Regular" is expected as size Medium. The
		// trailing space of "Summary one. " is expected to be gone from the joined description.
		// "Not Scenic View" is expected to land in the no list as Scenic View.
		assertFields(listing("Trad One"), "owner", "tester", "type", "Traditional", "coords", "N 45 00.000 W 087 30.000", "placedBy", "Tess",
			"date", "05/17/2026", "country", "United States", "state", "Wisconsin", "background", "https://example.org/one.png", "hint", "Hint one",
			"premium", "Yes", "size", "Medium", "difficulty", "1.5", "terrain", "2.5", "yes", "Dogs, Boat", "no", "Scenic View",
			"description", "Summary one.Description one", "note", "Note one", "submitted", "true");
		// Column 2 is expected as the final coords and column 3 as the first stage. "Virtual"
		// gives physical-stage-1 false, and terrain "1" requires the wheelchair confirmation to
		// read "yes".
		assertFields(listing("Mystery Two"), "type", "Mystery", "coords", "N 44 59.000 W 087 29.000", "stage", "N 45 01.000 W 087 31.000",
			"physical-stage-1", "false", "date", "06/01/2026", "country", "Canada", "state", "Ontario", "premium", "No", "size", "Small",
			"difficulty", "4.5", "terrain", "1", "wheelchair", "yes", "yes", "Field Puzzle", "no", "Dogs",
			"description", "Summary two.Description two", "note", "Note two", "submitted", "true");
	}

	@Test
	public void unsubmittedListingIsSavedAndPreviewed() throws Exception {
		// With submitForReview false, the listing must stay unsubmitted; empty attribute and image
		// cells must still be accepted.
		createFromSheet("previewer", false,
			new String[] {"Mystery Three", "Mystery", "N 44 58.000 W 087 28.000", "N 45 02.000 W 087 32.000", "Physical", "Pat", "07/04/2026", "Germany", "Saxony",
				"Summary three.", "Description three", "", "Hint three", "No", "Large", "3", "4", "", "", "Note three"});
		Map<String, String> l = listing("Mystery Three");
		assertFields(l, "physical-stage-1", "true", "size", "Large", "difficulty", "3", "terrain", "4", "yes", "", "no", "",
			"description", "Summary three.Description three", "submitted", "false");
		// A note is stored only when the review form is posted, so an unsubmitted listing has
		// none.
		assertNull(l.get("note"));
	}

	@Test
	public void smileyJobEntersEachComputedFinal() throws Exception {
		// Owned by a different user than the windmill listings, so each job only sees its own.
		seed("GCSM1", "smiley_owner", "Smiley 1", "");
		seed("GCSM2", "smiley_owner", "Smiley 2", "");
		File gpx = File.createTempFile("smiley", ".gpx");
		Files.writeString(gpx.toPath(), "<?xml version=\"1.0\"?><gpx xmlns=\"http://www.topografix.com/GPX/1/0\" "
			+ "xmlns:groundspeak=\"http://www.groundspeak.com/cache/1/0/1\"><name>Smiley</name>"
			+ waypoint("45.0", "-87.5", "GCSM1", "Add 0.3 minutes North\nAdd 0.6 minutes West")
			+ waypoint("44.9", "-87.4", "GCSM2", "Subtract 0.6 minutes North\nSubtract 0.3 minutes West") + "</gpx>");
		File log = File.createTempFile("smiley", ".log");
		Process job = startJob(log, "smiley", gpx.getPath());
		try {
			// Fails instead of hanging if the job never ends; the 180 s cap matches the windmill
			// loop.
			assertTrue("still running", job.waitFor(180, TimeUnit.SECONDS));
			// On a nonzero exit, the whole log becomes the failure message.
			assertEquals(Files.readString(log.toPath()), 0, job.exitValue());
		} finally {
			stop(job);
		}
		assertEquals("45.005000 -87.510000", SiteStandIn.listings.get("GCSM1").get("corrected"));
		assertEquals("44.890000 -87.395000", SiteStandIn.listings.get("GCSM2").get("corrected"));
	}

	@Test
	public void windmillJobFixesLogsAndSubmitsEachWindmillListing() throws Exception {
		seed("GCWM1", "example_user", "1: Windmill GeoArt", "<ul><li>Solve it.</li>" + powerRunItem + "</ul>");
		seed("GCWM2", "example_user", "2: Windmill GeoArt", "<ul>" + powerRunItem + "<li>Have fun.</li></ul>");
		// A non-Windmill control listing that the job must leave untouched.
		seed("GCLH1", "example_user", "Lighthouse", "<ul>" + powerRunItem + "</ul>");
		File log = File.createTempFile("windmill", ".log");
		Process job = startJob(log, "windmill");
		String out = "";
		try {
			// By design the loop ends in its ERROR dialog once no Windmill link is left.
			for (long end = System.currentTimeMillis() + 180000; !out.contains("Exception") && job.isAlive() && System.currentTimeMillis() < end; ) {
				// Polls the log every 500 ms. The file fills from the merged stdout and stderr of
				// startJob.
				Thread.sleep(500);
				out = Files.readString(log.toPath());
			}
		} finally {
			stop(job);
		}
		// The log is the failure message, so an unexpected ending shows what the job printed.
		assertTrue(out, out.contains("NoSuchElementException"));
		String logText = "Sorry missed the disable from all the WBCB weekend Logs. Statement has been removed. And resubmitted, Thank you for your help.";
		assertFields(SiteStandIn.listings.get("GCWM1"), "description", "<ul><li>Solve it.</li></ul>", "log", logText, "submitted", "true");
		assertFields(SiteStandIn.listings.get("GCWM2"), "description", "<ul><li>Have fun.</li></ul>", "log", logText, "submitted", "true");
		// A null expectation asserts that no log field was ever posted.
		assertFields(SiteStandIn.listings.get("GCLH1"), "description", "<ul>" + powerRunItem + "</ul>", "log", null, "submitted", "false");
	}

	/**
	 * Job 1 as main runs it once the dialog is filled in: sign in, then every row of a sheet made
	 * here, with a header row and the 20 columns of each given row.
	 */
	public static void createFromSheet(String user, boolean submitForReview, String[]... rows) throws Exception {
		File file = File.createTempFile("caches", ".xlsx");
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			XSSFSheet sheet = workbook.createSheet();
			// Only a header cell is written, so data rows start at index 1.
			sheet.createRow(0).createCell(0).setCellValue("Cache Name");
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r + 1);
				for (int c = 0; c < rows[r].length; c++) {
					// Column 6 becomes a real date cell, parsed from MM/dd/yyyy, rather than text.
					// All other cells stay strings, so "1.5" is written as text.
					if (c == 6) {
						row.createCell(c).setCellValue(new SimpleDateFormat("MM/dd/yyyy").parse(rows[r][c]));
					} else {
						row.createCell(c).setCellValue(rows[r][c]);
					}
				}
			}
			workbook.write(out);
		}
		// These static fields must be set before the reflective call, just as the dialog would
		// leave them.
		myclass.siteUrl = siteUrl;
		myclass.uName = user;
		myclass.uPassword = "secret";
		myclass.importFileName = file.getPath();
		myclass.cacheSubmitForReview = submitForReview;
		myclass.driver = new ChromeDriver();
		try {
			// Signs in through the form that asks for UsernameOrEmail; submit() on the password
			// field sends its whole form.
			myclass.driver.get(myclass.siteUrl + "/account/signin");
			WebElement element = myclass.driver.findElement(By.name("UsernameOrEmail"));
			element.sendKeys(myclass.uName);
			element = myclass.driver.findElement(By.name("Password"));
			element.sendKeys(myclass.uPassword);
			element.submit();
			// Looked up by reflection and made accessible because the method isn't public. It is
			// invoked on null since it is static, and any exception it throws arrives wrapped in
			// InvocationTargetException.
			Method process = myclass.class.getDeclaredMethod("processImportListFile");
			process.setAccessible(true);
			process.invoke(null);
		} finally {
			// In finally, so the browser closes even when the import fails.
			myclass.driver.close();
			myclass.driver.quit();
		}
	}

	/**
	 * The program in a child JVM, as "java -jar" starts it with these arguments, pointed at the
	 * stand-in.
	 */
	public static Process startJob(File log, String... args) throws IOException {
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
			"-Dgeocaching.url=" + siteUrl, "-Dcoordinfo.url=" + siteUrl + "/", "myclass"));
		command.addAll(Arrays.asList(args));
		// Merges stderr into the log so stack traces land where the tests read.
		return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
	}

	public static void stop(Process job) {
		// Children are destroyed first, while they are still reachable as descendants of the live
		// job. Once the job is gone, they would no longer be found this way.
		job.descendants().forEach(ProcessHandle::destroy);
		job.destroy();
	}

	public static void seed(String code, String owner, String name, String description) {
		Map<String, String> l = new LinkedHashMap<>();
		l.put("code", code);
		l.put("owner", owner);
		l.put("name", name);
		l.put("description", description);
		l.put("submitted", "false");
		SiteStandIn.listings.put(code, l);
	}

	/**
	 * A geocache waypoint laid out as the smiley job reads it: the code as its 2nd child, the
	 * cache as its 8th, and the text in the cache's 11th.
	 */
	public static String waypoint(String lat, String lon, String code, String text) {
		// The empty elements only fill positions. The text is inserted unescaped, so it must not
		// contain < or &.
		return "<wpt lat=\"" + lat + "\" lon=\"" + lon + "\"><time/><name>" + code + "</name><desc/><url/><urlname/><sym/><type/>"
			+ "<groundspeak:cache>" + "<groundspeak:field/>".repeat(10) + "<groundspeak:short_description>" + text
			+ "</groundspeak:short_description></groundspeak:cache></wpt>";
	}

	public static Map<String, String> listing(String name) {
		// Searches every listing, including those left by earlier tests. With duplicate names,
		// which match is returned is not fixed.
		for (Map<String, String> l : SiteStandIn.listings.values()) {
			if (name.equals(l.get("name"))) {
				return l;
			}
		}
		throw new AssertionError("no listing named " + name);
	}

	public static void assertFields(Map<String, String> listing, String... pairs) {
		for (int i = 0; i < pairs.length; i += 2) {
			// pairs alternate key and expected value, and the key doubles as the message. An odd
			// count throws ArrayIndexOutOfBoundsException, and an expected null asserts the field
			// is absent.
			assertEquals(pairs[i], pairs[i + 1], listing.get(pairs[i]));
		}
	}
}
