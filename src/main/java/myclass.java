/*
 * Reads new cache listings from the first sheet of an .xlsx workbook and, for each usable row,
 * drives one Chrome session through the site's hide wizard, fill-in pages and optional review
 * submission. The parts talk only through static fields. createAndShowGUI stores the credentials,
 * file path and two checkbox flags. processImportListFile overwrites the cache* fields row by row
 * and calls runNewCacheScript, which reads them through the shared driver. main can instead start
 * one of two other jobs: moving cache coordinates from a GPX file, or editing and logging every
 * listing linked as "Windmill GeoArt". On their normal paths the jobs end with System.exit rather
 * than returning.
 */
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.Select;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Has no instance members. Each method reads and writes the static fields below, so only one cache
 * row is held at a time.
 */
public class myclass {
	
	/**
	 * Set only when the dialog is confirmed with OK. main rejects the run when either value is
	 * null or blank after trimming. The smiley and windmill jobs never read these fields.
	 */
	public static String uName;
	public static String uPassword;
	
	/**
	 * The cache* fields are overwritten for each data row by processImportListFile and read by
	 * runNewCacheScript for that same row only.
	 */
	public static String cacheName;
	public static String cacheType;

	/**
	 * The final coordinates go into the coordinate search for Traditional caches and into the
	 * final-stage box for Mystery caches. The posted coordinates are typed only as Mystery stage
	 * 1.
	 */
	public static String cacheFinalCoords;
	public static String cachePostedCoords;
	/**
	 * Changes only when the column reads exactly "Physical" or "Virtual" after trimming. Any other
	 * text keeps the value from the previous row, or false on the first row.
	 */
	public static boolean cachePostedIsPhysical;
	
	public static String cachePlacedBy;
	/**
	 * Taken from a date-formatted cell and typed at step 4 as zero-padded month/day/four-digit
	 * year.
	 */
	public static Date cacheDatePlaced;
	
	/**
	 * Both are picked from dropdowns by visible text, so they must match an option label exactly.
	 * The state list is read only after the country choice enables it.
	 */
	public static String cacheCountry;
	public static String cacheState;
	
	/**
	 * Summary and description are joined with no separator into the long description. For example,
	 * "A" and "B" become "AB".
	 */
	public static String cacheSummary;
	public static String cacheDescription;
	public static String cacheBackgroundImage;
	public static String cacheHint;
	/**
	 * Read without trimming and changed only by exactly "Yes" or "No". Other text keeps the
	 * previous row's value.
	 */
	public static boolean cachePremium;
	/**
	 * Appended to an element id prefix at step 6. The sheet value "Small" selects
	 * ctl00_ContentBody_imgExampleSmall, and "Regular" is first rewritten to "Medium".
	 */
	public static String cacheSize;
	/**
	 * Matched as text against "1" to "5" and the half steps "1.5" to "4.5". Any other string, such
	 * as "2.0", selects nothing.
	 */
	public static String cacheDifficulty;
	public static String cacheTerrain;
	/**
	 * Each list comes from one cell split on exactly ", ". "Dogs,Boat" stays a single entry, and
	 * an empty cell yields one empty string, which matches no attribute.
	 */
	public static List<String> cacheAttributes;
	public static List<String> cacheNegAttributes;
	
	/**
	 * Required non-empty for a row to be processed, but typed only when the listing is submitted
	 * for review.
	 */
	public static String cacheReviewerNotes;
	/**
	 * Copied from the two dialog checkboxes. Without the first one main opens no browser. The
	 * second chooses between submitting for review and save-and-preview.
	 */
	public static boolean cacheAgreeToTerms;
	public static boolean cacheSubmitForReview;
	
	/**
	 * Directory plus file name from the file picker, or null when the picker was cancelled or
	 * never opened.
	 */
	public static String importFileName;
	
	/**
	 * Site addresses, read once from the geocaching.url and coordinfo.url settings.
	 */
	public static String siteUrl = System.getProperty("geocaching.url", "https://www.geocaching.com");
	/**
	 * A GC code is appended directly to this value, so it needs its trailing slash.
	 */
	public static String coordInfoUrl = System.getProperty("coordinfo.url", "https://coord.info/");
	
	/**
	 * The single browser session used by every method. It is created by main's dialog path or by
	 * the smiley or windmill job, and is null before that.
	 */
	public static WebDriver driver;

	/**
	 * Shows a modal OK/Cancel dialog and copies its inputs into the static fields only on OK.
	 * Cancel or closing the dialog ends the program. The frame is never shown; it only owns the
	 * file picker. The upload button writes importFileName while the dialog is still open.
	 */
	private static void createAndShowGUI() {
		JFrame frame = new JFrame("");
	    
		JTextField nameField = new JTextField("");
	    // Declared as JTextField, so getText is later called through that type and returns the
	    // typed password as a String.
	    JTextField passwordField = new JPasswordField(20);
	    JCheckBox agreeToTerms = new JCheckBox("I have read and agree to the Cache Listing Requirements Guidelines.");
	    JCheckBox submitForReview = new JCheckBox("Check to automatically submit to the Reviewer, else you will need to submit for review");
	    JButton uploadButton = new JButton("Upload File To Process");
	    uploadButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e){
                // The LOAD-mode FileDialog is modal: setVisible(true) blocks until a file is
                // picked or the picker is cancelled.
                FileDialog fd = new FileDialog(frame, "LOAD");
                fd.setDirectory("C:\\");
                fd.setFile("*.xlsx");
                // The lambda accepts only names ending in lowercase ".xlsx". "DATA.XLSX" is
                // rejected wherever the filter is applied.
                fd.setFilenameFilter((dir, name) -> name.endsWith(".xlsx"));
                fd.setMode(FileDialog.LOAD);
                fd.setVisible(true);
                // Directory and file name are joined into the path that processImportListFile
                // opens. A later pick replaces an earlier one, and a cancelled pick leaves none.
                importFileName = fd.getFile() == null ? null : fd.getDirectory() + fd.getFile();
            }
        });
	    // GridLayout with zero rows and one column stacks the components in a single column, in
	    // the order they are added.
	    JPanel panel = new JPanel(new GridLayout(0, 1));
	    panel.add(new JLabel("Geocaching.com Username:"));
	    panel.add(nameField);
	    panel.add(new JLabel("Geocaching.com Password:"));
	    panel.add(passwordField);
	    panel.add(uploadButton);
	    panel.add(agreeToTerms);
	    panel.add(submitForReview);
	    // Blocks until the user answers. Closing the window returns CLOSED_OPTION, which fails the
	    // OK test below just as Cancel does.
	    int result = JOptionPane.showConfirmDialog(null, panel, "Mass New Cache Creation",
	        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
	    if (result == JOptionPane.OK_OPTION) {
	      System.out.println(nameField.getText());
	      uName = nameField.getText();
	      uPassword = passwordField.getText();
	      cacheAgreeToTerms = agreeToTerms.isSelected();
	      cacheSubmitForReview = submitForReview.isSelected();
	    } else {
	    	// Ends the JVM on Cancel or close, so main's later checks run only after OK.
	    	System.exit(0);
	    }
	}
	
	/**
	 * Chooses the job from the command line. "smiley FILE.gpx" needs two arguments, so a lone
	 * "smiley" falls through to the dialog path. The dialog path is queued on the Swing event
	 * thread, and every step that follows, including the whole browser run, executes on that
	 * thread.
	 */
	public static void main(String[] args) {
		// "smiley FILE.gpx" and "windmill" start the other two jobs instead of the dialog. Both
		// end the JVM themselves.
		if (args.length > 1 && args[0].equals("smiley")) {
			updateSmileyGeoArt(args[1]);
		} else if (args.length > 0 && args[0].equals("windmill")) {
			editWindmillCaches();
		}
		// Reached only when neither argument form matched, because both other jobs call
		// System.exit before returning.
		SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
            	createAndShowGUI();
        	    System.out.println("." + uName + ".");
        	    // Blank checks use trimmed values, but the untrimmed text is what gets typed at
        	    // sign-in.
        	    if(uName == null || uName.trim().equals("") || uPassword == null || uPassword.trim().equals("")) {
        	    	JOptionPane.showMessageDialog(null,"You need to provide both your Geocaching.com Username and Password for script to login and work. Information is not saved.");
        	    	System.exit(0);
        	    }
        	    // Null when the picker was cancelled or never opened.
        	    if(importFileName == null || importFileName.equals("")){
        	    	JOptionPane.showMessageDialog(null,"Must Provide a filled in templated document to upload your new caches.");
        	    	System.exit(0);
        	    }
        	    // Without the terms checkbox no browser is started and the program exits with a
        	    // message.
        	    if(cacheAgreeToTerms) {
            	    // Signs in by filling the form fields named UsernameOrEmail and Password and
            	    // submitting the form. Nothing waits for the sign-in to finish; the next page
            	    // load is the planning page requested by runNewCacheScript.
            	    driver = new ChromeDriver();
                    driver.get(siteUrl + "/account/signin");
                    WebElement element = driver.findElement(By.name("UsernameOrEmail"));
                    element.sendKeys(uName);
                    element = driver.findElement(By.name("Password"));
                    element.sendKeys(uPassword);
                    element.submit();
                    // Only IOException from reading the workbook is handled here. Unchecked
                    // Selenium or POI exceptions pass out of run().
                    try {
						processImportListFile();
						// close ends the current window and quit ends the driver process, after
						// all rows are done.
						driver.close();
						driver.quit();
						System.exit(0);
					} catch (IOException e1) {
						e1.printStackTrace();
						JOptionPane.showMessageDialog(null,"ERROR: " + e1.toString());
						driver.close();
						driver.quit();
						System.exit(0);
					}
        	    } else {
        	    	JOptionPane.showMessageDialog(null,"You must acknowledge that you agree to Geocaching.com's Terms of Agreement and Cache Listing Requirements");
        	    	System.exit(0);
        	    }
            }
		});
	}
	
	/**
	 * Walks the rows of the first sheet in order. Row 0 is treated as a header; every later row is
	 * read as twenty cells in fixed order. The order is name, type, final coords, posted coords,
	 * Physical/Virtual, placed by, date placed, country, state, summary, description, background
	 * image, hint, premium, size, difficulty, terrain, attributes, negative attributes and
	 * reviewer notes. It returns false when the rows run out, and exits the program at the first
	 * row with a blank name.
	 */
	private static boolean processImportListFile() throws IOException {
		// Initiate Excel File and Sheets
		FileInputStream file = new FileInputStream(new File(importFileName));	//Create Input stream
		System.out.println("here");
		
        XSSFWorkbook workbook = new XSSFWorkbook (file);	//Create Workbook instance holding reference to .xlsx file
        System.out.println("here2");
        // Only sheet index 0 is read. Any other sheets in the workbook are ignored.
        XSSFSheet sheet = workbook.getSheetAt(0);			// Create a reference to ActiveSheet. We only work on first worksheet
 
        // loop through rows, the first one is the header
        Iterator<Row> rowIterator = sheet.iterator();
        // Counts every row, including the header, so only the first row yielded by the iterator is
        // skipped.
        int rowCounter = 0;

        while (rowIterator.hasNext()) {
            Row row = rowIterator.next();
            System.out.println(rowCounter);
            
            if (rowCounter != 0){
            	
            	// POI's cellIterator yields only cells that exist in the file. A cell that was
            	// never written shifts every later value one column to the left, and a row with
            	// fewer stored cells throws NoSuchElementException.
            	Iterator<Cell> cellIterator = row.cellIterator();   //iterating over each column
                Cell cell = cellIterator.next();
                // getStringCellValue throws on numeric cells, so every column read this way must
                // hold text. A difficulty typed as the number 1.5 fails, while the text "1.5"
                // works.
                cacheName = cell.getStringCellValue().trim();
                // A blank name marks the end of the list. The browser is quit and the program
                // exits here without returning to main.
                if (cacheName == null || cacheName.trim().equals("")){
                	driver.quit();
                	JOptionPane.showMessageDialog(null,"Reached Last Cache Row");
                	System.exit(0);
                }         
            	cell = cellIterator.next();
            	cacheType = cell.getStringCellValue().trim();
            	
            	cell = cellIterator.next();
            	cacheFinalCoords = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	cachePostedCoords = cell.getStringCellValue().trim();
            	
            	// The fifth column only affects Mystery caches, where it chooses the stage-1 radio
            	// button.
            	cell = cellIterator.next();
            	if (cell.getStringCellValue().trim().equals("Physical")) {
            		cachePostedIsPhysical = true;
            	} else if (cell.getStringCellValue().trim().equals("Virtual")) {
            		cachePostedIsPhysical = false;
            	};
            	
            	cell = cellIterator.next();
            	cachePlacedBy = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	// Needs a date-formatted cell. The Date is formatted again at step 4 in
            	// runNewCacheScript.
            	cacheDatePlaced = cell.getDateCellValue();
            	
            	cell = cellIterator.next();
            	cacheCountry = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	cacheState = cell.getStringCellValue().trim();
            	
            	cell = cellIterator.next();
            	cacheSummary = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	cacheDescription = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	cacheBackgroundImage = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	cacheHint = cell.getStringCellValue().trim();
            	
            	cell = cellIterator.next();
            	// Unlike the other text columns, this comparison is made without trimming, so "Yes
            	// " changes nothing.
            	if (cell.getStringCellValue().equals("Yes")) {
            		cachePremium = true;
            	} else if (cell.getStringCellValue().equals("No")){
            		cachePremium = false;
            	};
            	cell = cellIterator.next();
            	// "Regular" becomes "Medium" because the value is used as an element id suffix at
            	// step 6. Every other size text is used as written.
            	if (cell.getStringCellValue().trim().equals("Regular")) {
            		cacheSize = "Medium";
            	} else {
            		cacheSize = cell.getStringCellValue().trim();
            	};
            	
            	cell = cellIterator.next();
            	cacheDifficulty = cell.getStringCellValue().trim();
            	cell = cellIterator.next();
            	cacheTerrain = cell.getStringCellValue().trim();
            	
            	cell = cellIterator.next();
            	// Example: "Boat, Dogs" becomes ["Boat", "Dogs"], which the attribute switch in
            	// runNewCacheScript checks with contains.
            	cacheAttributes = Arrays.asList(cell.getStringCellValue().trim().split(", "));
            	cell = cellIterator.next();
            	cacheNegAttributes = Arrays.asList(cell.getStringCellValue().trim().split(", "));
            	
            	cell = cellIterator.next();
            	cacheReviewerNotes = cell.getStringCellValue().trim();
            	
            	// Rows missing any of these ten values are skipped without a message but still
            	// counted. Posted coords, placed by, description, background image and hint may be
            	// empty.
            	if (
            			!cacheName.equals("") 
            			&& !cacheType.equals("")
            			&& !cacheFinalCoords.equals("")
            			&& !cacheCountry.equals("")
            			&& !cacheState.equals("")
            			&& !cacheSummary.equals("")
            			&& !cacheSize.equals("")
            			&& !cacheDifficulty.equals("")
            			&& !cacheTerrain.equals("")
            			&& !cacheReviewerNotes.equals("")
            	) {
            		// InterruptedException can come only from the Thread.sleep pauses in
            		// runNewCacheScript. It ends the whole program after closing the browser.
            		try {
						runNewCacheScript();
					} catch (InterruptedException e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null,"ERROR: " + e.toString());
						driver.close();
						driver.quit();
						System.exit(0);
					};
            		
            	}
            }
            rowCounter++;
        }
        System.out.println("end");
        // Reached only when the rows run out before a blank-name row. The workbook is closed
        // before the stream it was read from.
        workbook.close();
        file.close();
        
		// Always false; main does not use the result.
		return false;
	}
	
	/**
	 * Creates one listing from the cache* fields by walking the wizard in order. Step 1 clears
	 * drafts, step 2 sets type and coordinates, step 3 is parking, step 4 sets name, region,
	 * owner, date and hint, and step 6 sets size, ratings and attributes. It then saves, edits in
	 * the long description, and either submits for review or saves a preview. Each WebDriverWait
	 * polls for up to 10 seconds, ignores element-not-found while polling, and throws
	 * TimeoutException if the condition never holds.
	 */
	private static void runNewCacheScript() throws InterruptedException {
        // Step #1
        driver.get(siteUrl + "/hide/planning.aspx");
        // Matches the page title in lower case, so only the prefix text matters, not its case.
        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver d) {
                return d.getTitle().toLowerCase().startsWith("geocaching > submit a geocache");
            }
        });
        // findElement throws NoSuchElementException whenever a looked-up element is absent, so
        // every unconditional lookup in this method must find its element.
        driver.findElement(By.id("btnContinue")).click();
        // check for and clear drafts
        WebElement element = driver.findElement(By.cssSelector("[aria-describedby='dialog-draft']"));
        // The lookup above selects by aria-describedby, so a matching element must exist. Its
        // first button labelled exactly "Start Over" is clicked, and the loop stops there.
        if (element.getAttribute("aria-describedby").equals("dialog-draft")){
        	List<WebElement> draftButtons = element.findElements(By.tagName("button"));
        	for (WebElement item : draftButtons){
        		if (item.getText().equals("Start Over")) {
        			item.click();
        			break;
        		}
        	}
        }
        
        //Step #2
        if (cacheType.equals("Traditional")){
        	// Waits for the Traditional type option before touching any control on this page.
        	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.id("ct_Traditional")).isDisplayed();
                }
            });
        	// By.className returns the first element with the class. It is clicked only when
        	// displayed, but it must exist or findElement throws.
        	if (driver.findElement(By.className("btn-danger")).isDisplayed()) {
        		driver.findElement(By.className("btn-danger")).click();
        	}
        	driver.findElement(By.id("ct_Traditional")).click();
        	// Typing the final coordinates into the parse box comes before any disclaimer is
        	// dismissed and before the search button is awaited.
        	element = driver.findElement(By.id("uxCoordParse"));
            element.sendKeys(cacheFinalCoords);
            if (driver.findElement(By.id("map-disclaimer")).isDisplayed()) {
        		driver.findElement(By.id("btnUnderstand")).click();
        	}
            new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.id("searchButton")).isDisplayed();
                }
            });
            driver.findElement(By.id("searchButton")).click();
            // A fixed half-second pause separates the map search from Continue; no element is
            // awaited here.
            Thread.sleep(500);
            driver.findElement(By.id("btnContinue")).click();
        } else if (cacheType.equals("Mystery")){
        	
        	// The more-types toggle is clicked only when shown, which exposes the Mystery option
        	// awaited next.
        	if (driver.findElement(By.id("moreToggle")).isDisplayed()) {
        		driver.findElement(By.id("moreToggle")).click();
        	}
        	
        	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.id("ct_Mystery")).isDisplayed();
                }
            });
            driver.findElement(By.id("ct_Mystery")).click();
            
            new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.id("addStage")).isDisplayed();
                }
            });
            // The button is found inside the addStage container, so the wait above has to see that
            // container first.
            driver.findElement(By.id("addStage")).findElement(By.tagName("button")).click();
            
            // The radios named physical-stage-1 carry the values "true" and "false". The one whose
            // value matches cachePostedIsPhysical is clicked, and the other is left alone.
            List<WebElement> physicalRadio = driver.findElements(By.name("physical-stage-1"));
            for (WebElement item : physicalRadio) {
            	if (item.getAttribute("value").equals("false") && !cachePostedIsPhysical) {
            		item.click();
            	} else if (item.getAttribute("value").equals("true") && cachePostedIsPhysical) {
            		item.click();
            	}
            }
            
            // Stage 1 gets the posted coordinates and the final stage gets the final coordinates.
            // Both boxes are typed into before either is clicked.
            driver.findElement(By.id("stage1Coords")).sendKeys(cachePostedCoords);
            
            driver.findElement(By.id("stageFinalCoords")).sendKeys(cacheFinalCoords);
            
            // After typing, each box is clicked in turn with 100 ms pauses, and 1500 ms more pass
            // before Continue, about 1.7 s of fixed waiting in all.
            Thread.sleep(100);
            
            driver.findElement(By.id("stage1Coords")).click();
            
            Thread.sleep(100);
            
            driver.findElement(By.id("stageFinalCoords")).click();
            
            Thread.sleep(1500);
            
            driver.findElement(By.id("btnContinue")).click();
        	
        } else {
        	// Any type other than Traditional or Mystery closes the browser and ends the program
        	// here, so later rows are not processed.
        	driver.close();
        	// System.exit ends the JVM here, so the steps below never run for other cache types.
        	driver.quit();
        	System.exit(0);
        };
        
        // Step #3
        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver d) {
                return d.findElement(By.name("parking")).isDisplayed();
            }
        });
        // The wait confirms the parking page is showing; the short pause follows before Continue.
        Thread.sleep(100);
        driver.findElement(By.id("btnContinue")).click();
        
        // Step #4
        driver.findElement(By.id("ctl00_ContentBody_tbGeocacheName")).sendKeys(cacheName);
        // Select.selectByVisibleText throws NoSuchElementException when no option matches, which
        // would stop the run on an unknown country or state.
        Select countrySelect = new Select(driver.findElement(By.id("ddCountry")));
        countrySelect.selectByVisibleText(cacheCountry);

        // The state dropdown becomes usable only after a country is chosen, so its enabled state
        // is awaited before selecting.
        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver d) {
                return d.findElement(By.id("ddState")).isEnabled();
            }
        });
        
        Select stateSelect = new Select(driver.findElement(By.id("ddState")));
        stateSelect.selectByVisibleText(cacheState);
        // Scans every input on the page and acts on five ids. Placed-by and date are cleared
        // before typing; the background URL is typed without clearing.
        List<WebElement> inputFormInputs = driver.findElements(By.tagName("input"));
        for (WebElement item : inputFormInputs) {
        	if (item.getAttribute("id").equals("ctl00_ContentBody_tbPlacedBy")){
        		item.clear();
        		item.sendKeys(cachePlacedBy);
        	} else if (item.getAttribute("id").equals("ctl00_ContentBody_tbDate")) {
        		// MM/dd/yyyy pads with zeros, so a date in the third month on its fifth day is
        		// typed with the month as 03 and the day as 05.
        		SimpleDateFormat ft = new SimpleDateFormat("MM/dd/yyyy");
        		item.clear();
        		item.sendKeys(ft.format(cacheDatePlaced));
        	} else if (item.getAttribute("id").equals("ctl00_ContentBody_tbBackgroundUrl")) {
        		item.sendKeys(cacheBackgroundImage);
        	} else if (item.getAttribute("id").equals("ctl00_ContentBody_rblMemberLevel_1")) {
        		// The second member-level option is clicked only for premium rows. Other rows
        		// leave the page's default choice.
        		if (cachePremium){item.click();}
        	} else if (item.getAttribute("id").equals("ctl00_ContentBody_cbAgreement")) {
        		// The agreement box is clicked on every row. A click toggles it, so it must be
        		// unchecked when the page loads.
        		item.click();
        	};
        };
        // The hint box sits outside the input scan above because it is found by its own id.
        driver.findElement(By.id("tbHint")).sendKeys(cacheHint);

        // step 5 hit continue
        driver.findElement(By.id("btnContinue")).click();
        
        // Step #6
        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver d) {
                return d.findElement(By.id("ctl00_ContentBody_imgExampleLarge")).isDisplayed();
            }
        });
        // Cache Size
        String cacheSizeIdString = "ctl00_ContentBody_imgExample" + cacheSize;
        // The id ends with the size text, so "Micro" clicks ctl00_ContentBody_imgExampleMicro. A
        // size with no matching id throws NoSuchElementException.
        driver.findElement(By.id(cacheSizeIdString)).click();
        //Cache Difficulty and Terrain
        List<WebElement> difSelElement = driver.findElements(By.className("difficulty-selector"));
        // The first difficulty-selector holds the difficulty stars and the second holds terrain.
        // Half steps are picked by position in each selector's half-step list.
        List<WebElement> difHalfList = difSelElement.get(0).findElements(By.className("half-step"));
        // Whole values click the d1 to d5 classes. Half values click half-step index (value −
        // 1.5): "3.5" clicks index 2.
        switch (cacheDifficulty) {
            case "1":
            	driver.findElement(By.className("d1")).click();
                break;
            case "2":
            	driver.findElement(By.className("d2")).click();
                break;
            case "3":
            	driver.findElement(By.className("d3")).click();
                break;
            case "4":
            	driver.findElement(By.className("d4")).click();
                break;
            case "5":
            	driver.findElement(By.className("d5")).click();
                break;
            case "1.5":
            	difHalfList.get(0).click();
                break;
            case "2.5":
            	difHalfList.get(1).click();
                break;
            case "3.5":
            	difHalfList.get(2).click();
                break;
            case "4.5":
            	difHalfList.get(3).click();
                break;
            default:
                break;
        };
        List<WebElement> terHalfList = difSelElement.get(1).findElements(By.className("half-step"));
        // Same mapping as difficulty, using the t1 to t5 classes and the second selector's
        // half-step list.
        switch (cacheTerrain) {
            case "1":
            	driver.findElement(By.className("t1")).click();
            	// Terrain "1" also clicks the wheelchair confirmation, so that element must exist
            	// whenever terrain 1 is chosen.
            	driver.findElement(By.id("confirmWheelchair")).click();
                break;
            case "2":
            	driver.findElement(By.className("t2")).click();
                break;
            case "3":
            	driver.findElement(By.className("t3")).click();
                break;
            case "4":
            	driver.findElement(By.className("t4")).click();
                break;
            case "5":
            	driver.findElement(By.className("t5")).click();
                break;
            case "1.5":
            	terHalfList.get(0).click();
                break;
            case "2.5":
            	terHalfList.get(1).click();
                break;
            case "3.5":
            	terHalfList.get(2).click();
                break;
            case "4.5":
            	terHalfList.get(3).click();
                break;
            default:
                break;
        };
        // Attributes
        List<WebElement> attributeList = driver.findElement(By.id("ctl00_ContentBody_ctlAttributes_dtlAttributeIcons")).findElements(By.tagName("img"));
    	// Visits each icon image in the attribute table and matches its id against the cases
    	// below. Images with other ids fall to default and are left untouched.
    	for (WebElement item: attributeList) {
    		// Each case clicks once when its label is in cacheAttributes. Where an else branch
    		// exists, it clicks twice when the matching negative label is in cacheNegAttributes.
    		// The positive label wins when both are listed. Labels must equal the case strings
    		// exactly, spelling included. A negative label for an attribute without an else branch
    		// has no effect.
    		switch (item.getAttribute("id")) {
        		// Boat
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl04_imgAttribute":
    	        	if (cacheAttributes.contains("Boat")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Climbing Gear
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl03_imgAttribute":
    	        	if (cacheAttributes.contains("Climbing Gear")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Access or Parking Fee
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl02_imgAttribute":
    	        	if (cacheAttributes.contains("Access or Parking Fee")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Dogs
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl01_imgAttribute":
    	        	if (cacheAttributes.contains("Dogs")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Dogs")) {
    	        		// The two clicks take the icon through two states; the negative labels
    	        		// depend on this double click, while a positive label gets one click.
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Scenic View
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl00_imgAttribute":
    	        	if (cacheAttributes.contains("Scenic View")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Scenic View")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // May Require Wading
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl09_imgAttribute":
    	        	if (cacheAttributes.contains("May Require Wading")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // May Require Swimming
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl10_imgAttribute":
    	        	if (cacheAttributes.contains("May Require Swimming")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Scuba Gear
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl05_imgAttribute":
    	        	if (cacheAttributes.contains("Scuba Gear")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Recommended For Kids
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl06_imgAttribute":
    	        	if (cacheAttributes.contains("Recommended For Kids")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Recommended For Kids")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Less Than an Hour
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl07_imgAttribute":
    	        	if (cacheAttributes.contains("Less Than an Hour")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("More Than an Hour")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Difficult Climbing
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl08_imgAttribute":
    	        	if (cacheAttributes.contains("Difficult Climbing")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Difficult Climbing")) {
    	        		item.click();
    	        		item.click();
    	        	}
    	        	break;
    	        // Recommended At Night
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl12_imgAttribute":
    	        	if (cacheAttributes.contains("Recommended At Night")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Recommended At Night")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Available At All Times
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl11_imgAttribute":
    	        	if (cacheAttributes.contains("Available At All Times")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Available At All Times")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Available During Winter
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl13_imgAttribute":
    	        	if (cacheAttributes.contains("Available During Winter")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Available During Winter")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Cliff / Falling Rocks
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl14_imgAttribute":
    	        	if (cacheAttributes.contains("Cliff / Falling Rocks")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Hunting
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl15_imgAttribute":
    	        	if (cacheAttributes.contains("Hunting")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Dangerous Area
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl16_imgAttribute":
    	        	if (cacheAttributes.contains("Dangerous Area")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Wheelchair Accessable
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl17_imgAttribute":
    	        	if (cacheAttributes.contains("Wheelchair Accessable")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Wheelchair Accessable")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Camping Available
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl18_imgAttribute":
    	        	if (cacheAttributes.contains("Camping Available")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Camping")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Bicycles
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl19_imgAttribute":
    	        	if (cacheAttributes.contains("Bicycles")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Bicycles")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Motorcycles
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl20_imgAttribute":
    	        	if (cacheAttributes.contains("Motorcycles")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Motorcycles")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Quads
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl21_imgAttribute":
    	        	if (cacheAttributes.contains("Quads")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Quads")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Off-Road Vehicles
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl22_imgAttribute":
    	        	if (cacheAttributes.contains("Off-Road Vehicles")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Off-Road Vechicles")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Snowmobiles
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl23_imgAttribute":
    	        	if (cacheAttributes.contains("Snowmobiles")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Snowmobiles")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Campires
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl24_imgAttribute":
    	        	if (cacheAttributes.contains("Campires")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Campires")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Poisonous Plants
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl25_imgAttribute":
    	        	if (cacheAttributes.contains("Poisonous Plants")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Poisonous Plants")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Thorns
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl26_imgAttribute":
    	        	if (cacheAttributes.contains("Thorns")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Dangerous Animals
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl27_imgAttribute":
    	        	if (cacheAttributes.contains("Dangerous Animals")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Ticks
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl28_imgAttribute":
    	        	if (cacheAttributes.contains("Ticks")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Abandoned Mines
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl29_imgAttribute":
    	        	if (cacheAttributes.contains("Abandoned Mines")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Parking Available
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl30_imgAttribute":
    	        	if (cacheAttributes.contains("Parking Available")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Parking Available")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Public Transportation
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl31_imgAttribute":
    	        	if (cacheAttributes.contains("Public Transportation")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Picnic Tables
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl32_imgAttribute":
    	        	if (cacheAttributes.contains("Picnic Tables")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Picnic Tables")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Horses
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl33_imgAttribute":
    	        	if (cacheAttributes.contains("Horses")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Horses")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Drinking Water Nearby
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl34_imgAttribute":
    	        	if (cacheAttributes.contains("Drinking Water Nearby")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Drinking Water Nearby")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Public Restrooms Nearby
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl35_imgAttribute":
    	        	if (cacheAttributes.contains("Public Restrooms Nearby")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Public Restrooms Nearby")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Telephone Nearby
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl36_imgAttribute":
    	        	if (cacheAttributes.contains("Telephone Nearby")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Telephone Nearby")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Stroller Accessible
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl37_imgAttribute":
    	        	if (cacheAttributes.contains("Stroller Accessible")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Stroller Accessible")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Watch For Livestock
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl38_imgAttribute":
    	        	if (cacheAttributes.contains("Watch For Livestock")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Stealth Required
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl39_imgAttribute":
    	        	if (cacheAttributes.contains("Stealth Required")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Stealth Required")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Flashlight Required
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl40_imgAttribute":
    	        	if (cacheAttributes.contains("Flashlight Required")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Truck Driver/RV
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl41_imgAttribute":
    	        	if (cacheAttributes.contains("Truck Driver/RV")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Truck Driver/RV")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // UV Light Required
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl42_imgAttribute":
    	        	if (cacheAttributes.contains("UV Light Required")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Snowshoes
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl43_imgAttribute":
    	        	if (cacheAttributes.contains("Snowshoes")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Cross Country Skis
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl44_imgAttribute":
    	        	if (cacheAttributes.contains("Cross Country Skis")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Special Tool Required
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl45_imgAttribute":
    	        	if (cacheAttributes.contains("Special Tool Required")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Night Cache
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl46_imgAttribute":
    	        	if (cacheAttributes.contains("Night Cache")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Night Cache")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Park and Grab
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl47_imgAttribute":
    	        	if (cacheAttributes.contains("Park and Grab")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Park and Grab")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Abandoned Structure
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl48_imgAttribute":
    	        	if (cacheAttributes.contains("Abandoned Structure")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Abandoned Structure")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Short Hike
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl49_imgAttribute":
    	        	if (cacheAttributes.contains("Short Hike")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Short Hike")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Medium Hike
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl50_imgAttribute":
    	        	if (cacheAttributes.contains("Medium Hike")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Medium Hike")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Long Hike
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl51_imgAttribute":
    	        	if (cacheAttributes.contains("Long Hike")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Long Hike")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Fuel Nearby
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl52_imgAttribute":
    	        	if (cacheAttributes.contains("Fuel Nearby")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Fuel Nearby")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Food Nearby
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl53_imgAttribute":
    	        	if (cacheAttributes.contains("Food Nearby")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Food Nearby")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Wireless Beacon
    	       	case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl54_imgAttribute":
    	        	if (cacheAttributes.contains("Wireless Beacon")) {
    	        		item.click();
    	        	};
    	        	break;
    	        // Field Puzzle
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl55_imgAttribute":
    	        	if (cacheAttributes.contains("Field Puzzle")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Field Puzzle")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Significant Hike
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl56_imgAttribute":
    	        	if (cacheAttributes.contains("Significant Hike")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Significant Hike")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Seasonal Access
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl57_imgAttribute":
    	        	if (cacheAttributes.contains("Seasonal Access")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Seasonal Access")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Tourist Friendly
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl58_imgAttribute":
    	        	if (cacheAttributes.contains("Tourist Friendly")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Tourist Friendly")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Tree Climbing
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl59_imgAttribute":
    	        	if (cacheAttributes.contains("Tree Climbing")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Tree Climbing")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Front Yard
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl60_imgAttribute":
    	        	if (cacheAttributes.contains("Front Yard")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("Not Front Yard")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Teamwork Required
    	        case "ctl00_ContentBody_ctlAttributes_dtlAttributeIcons_ctl61_imgAttribute":
    	        	if (cacheAttributes.contains("Teamwork Required")) {
    	        		item.click();
    	        	} else if (cacheNegAttributes.contains("No Teamwork Required")) {
    	        		item.click();
    	        		item.click();
    	        	};
    	        	break;
    	        // Icons with unlisted ids are not clicked.
    	        default:
    	            break;
    		};
    	};

        //Submit and Edit long description
    	driver.findElement(By.id("btnSubmit")).click();
    	// After saving, the submit-for-review button shows that the listing exists, and only then
    	// is the edit link followed.
    	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver d) {
                return d.findElement(By.className("submit-for-review-btn")).isDisplayed();
            }
        });
    	driver.findElement(By.id("ctl00_ContentBody_uxEditGeocacheLink")).click();
    	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
            @Override
            public Boolean apply(WebDriver d) {
                return d.findElement(By.id("tbLongDesc")).isDisplayed();
            }
        });
    	// Example: summary "Intro. " and description "Details" give "Intro. Details". Any spacing
    	// between them must be inside the cells.
    	String cacheFullDescription = (cacheSummary + cacheDescription);
    	driver.findElement(By.id("tbLongDesc")).sendKeys(cacheFullDescription);
    	// With the submit box checked, the reviewer note is typed and the listing is submitted,
    	// and the run waits for a success alert. Otherwise the listing is only saved and
    	// previewed.
    	if (cacheSubmitForReview){
    		driver.findElement(By.id("ctl00_ContentBody_btnSubmit")).click();
    		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.id("reviewerNoteText")).isDisplayed();
                }
            });
    		
    		// The reviewer notes typed here are the field that processImportListFile requires to
    		// be non-empty.
    		driver.findElement(By.id("reviewerNoteText")).sendKeys(cacheReviewerNotes);
    		driver.findElement(By.id("btnSubmitForReview")).click();
    		System.out.println("beenSubmitted");
        	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.className("alert-success")).isDisplayed();
                }
            });
    	} else {
    		// This branch waits for the same submit-for-review button as after the first save,
    		// which confirms the preview page loaded.
    		driver.findElement(By.id("ctl00_ContentBody_btnSaveAndPreview")).click();
    		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver d) {
                    return d.findElement(By.className("submit-for-review-btn")).isDisplayed();
                }
            });
    	};
    	// Returning hands control back to the row loop in processImportListFile for the next row.
    	System.out.println("beenCreated");
		return;
	}

	/**
	 * Posted coordinates of the current waypoint, parsed from its lat and lon attributes.
	 */
	public static double smileyLat = 0;
	public static double smileyLon = 0;
	
	/**
	 * The current waypoint's code. It is read inside the wait conditions below to confirm that the
	 * loaded page belongs to this waypoint.
	 */
	public static String gcCode = "";
	
	/**
	 * Corrected coordinates. finalLon holds the negated longitude: a posted lon of -97.5 is stored
	 * as 97.5, and the " -" typed at the coordinate box restores the sign.
	 */
	public static double finalLat = 0;
	public static double finalLon = 0;
	
	/**
	 * Moves each waypoint in a GPX file to corrected coordinates. It reads each wpt element's
	 * position and description, derives the new position from Add/Subtract phrases, and enters it
	 * on the cache page. Waypoints are handled one after another through the shared driver, with a
	 * 3-second pause before each page load. Any failure on a waypoint ends the whole program.
	 */
	private static void updateSmileyGeoArt(String gpxFileName) {
		
		driver = new ChromeDriver();
        driver.get(siteUrl + "/account/login");
        // Signs in with the literal values typed below, not uName/uPassword, which are never set
        // on this path.
        WebElement element = driver.findElement(By.name("Username"));
        element.sendKeys("example_user");
        element = driver.findElement(By.name("Password"));
        element.sendKeys("YOUR_PASSWORD");
        element.submit();
		
		// JDOM builds the whole file into memory before the loop. Parse failures only print a
		// stack trace, and the code after the catches then closes the browser and exits.
		try {
			File inputFile = new File(gpxFileName);
			SAXBuilder saxBuilder = new SAXBuilder();
			Document document = saxBuilder.build(inputFile);
			System.out.println("Root element :" + document.getRootElement().getName());
			Element gpxElement = document.getRootElement();
			List<Element> smileyList = gpxElement.getChildren();
			
			// for list of smiley faces start loop
			for (int i = 0; i < smileyList.size(); i++) {
				// Only direct children of the root named "wpt" are processed; any other element is
				// passed over.
				Element smileyCache = smileyList.get(i);
				System.out.println("\nCurrent Element :" + smileyCache.getName());
				//		if child of <gpx> is <wpt>
				if (smileyCache.getName().equals("wpt")) {
					//		grab attributes for lat and lon
					smileyLat = Double.parseDouble(smileyCache.getAttributeValue("lat"));
	                smileyLon = Double.parseDouble(smileyCache.getAttributeValue("lon"));
	                finalLat = smileyLat;
	                finalLon = smileyLon * -1;
	                //		for children of <wpt>
	                List<Element> cacheList = smileyCache.getChildren();
                    //		push [1] to gcCode
	                gcCode = cacheList.get(1).getText();
                    //		get [7] Groundspeak:Cache to gsCache
                    //		for children of Groundspeak:Cache
                    Element gsCache = cacheList.get(7);
	                // The code, the cache element and its description are read by fixed child
	                // position: 1, then 7, then child 10 of that. A GPX with a different child
	                // order gives the wrong element or an index error.
	                List<Element> gsList = gsCache.getChildren();
				        
		                //		for [10]
	                Element gsDescription = gsList.get(10);
		                //		Parse out north and west lat longs
	                	String rawDescription = gsDescription.getText();
	                	
	                	// The match runs from the first Add or Subtract to the last "North" on the
	                	// same line, because "." does not cross a line break. When nothing
	                	// matches, finalLat stays at this waypoint's posted latitude, and the
	                	// same goes for finalLon below.
	                	Pattern latPattern = Pattern.compile("(Add|Subtract).*North");
	                    // Example: a description line "Subtract 1.5 North" with posted lat 30.0
	                    // matches as a whole. Its words are ["Subtract", "1.5", "North"], so
	                    // finalLat = 30.0 − 1.5/60 = 29.975.
	                    Matcher latMatcher = latPattern.matcher(rawDescription);
	                    if (latMatcher.find()) {
	                    	String northInfo = latMatcher.group(0);
	                    	// Splitting on runs of whitespace puts the verb at index 0 and the
	                    	// amount at index 1. The amount must directly follow Add or Subtract,
	                    	// or parseDouble throws NumberFormatException.
	                    	String[] northInfoArr = northInfo.split("\\s+");
	                    	Double mathLat = Double.parseDouble(northInfoArr[1].trim());
	                    	if (northInfoArr[0].trim().equals("Add")) {
	                    		finalLat = smileyLat +  (mathLat/60d);
	                    	} else {
	                    		finalLat = smileyLat -  (mathLat/60d);
	                    	};
	                    	
	                    }
	                    
	                    // Works like the latitude match but on the negated longitude. With lon
	                    // -97.5 and "Add 0.6 West", finalLon = 97.5 + 0.6/60 = 97.51, so Add moves
	                    // the point further west.
	                    Pattern lonPattern = Pattern.compile("(Add|Subtract).*West");
	                    Matcher lonMatcher = lonPattern.matcher(rawDescription);
	                    if (lonMatcher.find()) {
	                    	String westInfo = lonMatcher.group(0);
	                    	String[] westInfoArr = westInfo.split("\\s+");
	                    	Double mathLon = Double.parseDouble(westInfoArr[1].trim());
	                    	if (westInfoArr[0].trim().equals("Add")) {
	                    		finalLon = (smileyLon * -1) +  (mathLon/60d);
	                    	} else {
	                    		finalLon = (smileyLon * -1) -  (mathLon/60d);
	                    	};
	                    }
	                    
	                // Logs each waypoint's code and its posted and final coordinates to standard
	                // output.
	                System.out.println(gcCode);
	                System.out.println(smileyLat);
	                System.out.println(smileyLon);
	                System.out.println(finalLat);
	                System.out.println(finalLon);
	                
	                //		drive new final and update GC code with old gcCode number
	                try {
	                	// Three seconds pass before each waypoint's page is requested.
	                	TimeUnit.SECONDS.sleep(3);
						driver.get(coordInfoUrl + gcCode);

				        // Waits until the code shown on the loaded page equals gcCode, so the
				        // edits below act on the right listing.
				        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
				            @Override
				            public Boolean apply(WebDriver d) {
				            	// Wait For GC Number to match
				            	d.findElement(By.id("ctl00_ContentBody_CoordInfoLinkControl1_uxCoordInfoCode")).isDisplayed();
				            	String gcPageCode = driver.findElement(By.id("ctl00_ContentBody_CoordInfoLinkControl1_uxCoordInfoCode")).getText();
				                return gcPageCode.equals(gcCode);
				            }
				        });
				        
				        driver.findElement(By.id("uxLatLonLink")).click();
				        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
				            @Override
				            public Boolean apply(WebDriver d) {
				                return d.findElement(By.className("cc-parse-text")).isDisplayed();
				            }
				        });
				        // Example: finalLat 29.975 and finalLon 97.51 are typed as "29.975
				        // -97.51". Double's toString decides how many digits appear.
				        driver.findElement(By.className("cc-parse-text")).sendKeys(finalLat + " -" + finalLon);
				        driver.findElement(By.className("ccu-button")).click();
				        
				        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
				            @Override
				            public Boolean apply(WebDriver d) {
				                return d.findElement(By.className("ccu-parseverify-accept")).isDisplayed();
				            }
				        });
				        // The parse-verify step must be accepted before the coordinate change is
				        // applied.
				        driver.findElement(By.className("ccu-parseverify-accept")).click();
				        
				        // The second code check waits for the listing page to be showing this
				        // waypoint's code again after the update.
				        new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
				            @Override
				            public Boolean apply(WebDriver d) {
				            	// Wait For GC Number to match
				            	d.findElement(By.id("ctl00_ContentBody_CoordInfoLinkControl1_uxCoordInfoCode")).isDisplayed();
				            	String gcPageCode = driver.findElement(By.id("ctl00_ContentBody_CoordInfoLinkControl1_uxCoordInfoCode")).getText();
				                return gcPageCode.equals(gcCode);
				            }
				        });
					} catch (Exception e) {
						// Any exception for one waypoint ends the whole program, so later
						// waypoints in the file are not processed.
						e.printStackTrace();
						JOptionPane.showMessageDialog(null,"ERROR: " + e.toString());
						driver.close();
						driver.quit();
						System.exit(0);
					};
	                
				};
			};
			
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		};
		// Reached after all waypoints, or after a JDOM or IO error while reading the file.
		driver.close();
		driver.quit();
		System.exit(0);
	}

	/**
	 * Repeatedly opens the first "Windmill GeoArt" link on the account page. It removes one fixed
	 * list item from that listing's long description, resubmits the listing, posts a fixed log,
	 * and returns to the account page. Each pass works on whichever matching link appears first on
	 * the freshly loaded page.
	 */
	private static void editWindmillCaches() {
		// Signs in with the literal values typed below rather than the dialog fields, which are
		// unset on this path.
		driver = new ChromeDriver();
        driver.get(siteUrl + "/account/login");
        WebElement element = driver.findElement(By.name("Username"));
        element.sendKeys("example_user");
        element = driver.findElement(By.name("Password"));
        element.sendKeys("YOUR_PASSWORD");
        element.submit();
        
        try {
        	// The ProfileUsername element is what shows that the account page has loaded.
        	driver.get(siteUrl + "/my/default.aspx");
        	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
	            @Override
	            public Boolean apply(WebDriver d) {
	                return d.findElement(By.className("ProfileUsername")).isDisplayed();
	            }
	        });
        	// The loop repeats while a link whose text contains "Windmill GeoArt" is displayed.
        	// When no such link exists, findElement throws, and the catch below shows the message,
        	// closes the browser and exits.
        	while (driver.findElement(By.partialLinkText("Windmill GeoArt")).isDisplayed()) {
        		driver.findElement(By.partialLinkText("Windmill GeoArt")).click();
        		// wait for and click the go back link
        		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.id("cspGoBack")).isDisplayed();
    	            }
    	        });
        		// From the page reached through the link, the go-back link leads to the edit form,
        		// which is recognised by its short-description box.
        		driver.findElement(By.id("cspGoBack")).click();
    	        // wait for Edit Listing Page and remove the power run note from the description
        		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.id("tbShortDesc")).isDisplayed();
    	            }
    	        });
        		// The long description is read from the textarea and edited as plain text.
        		String longDescription = driver.findElement(By.id("tbLongDesc")).getText();
        		// String.replace removes every exact occurrence of the item. If the text is
        		// absent, the description is unchanged but is still retyped and submitted.
        		longDescription = longDescription.replace("<li>If you need a cache container to help do a power run you can find some near the start in \"17: WindMill GeoArt\". Feel free to replace them if you deem it is missing (ie at least a 5min search and triple check of solve)</li>", "");
        		// Clearing first keeps sendKeys from appending the edited text to the old text.
        		driver.findElement(By.id("tbLongDesc")).clear();
        		driver.findElement(By.id("tbLongDesc")).sendKeys(longDescription);
        		// Both boxes are toggled by the click, so they must be unchecked when the form
        		// loads or the submit will carry them unchecked.
        		driver.findElement(By.id("ctl00_ContentBody_chkUnderstand")).click();
        		driver.findElement(By.id("ctl00_ContentBody_chkDisclaimer")).click();
        		driver.findElement(By.id("ctl00_ContentBody_btnSubmit")).click();
        		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.className("Success")).isDisplayed();
    	            }
    	        });
        		// The first link inside the Success element leads back to the listing page, which
        		// is recognised by cspSubmit.
        		driver.findElement(By.className("Success")).findElement(By.tagName("a")).click();
        		// wait for the listing page and open the log form
        		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.id("cspSubmit")).isDisplayed();
    	            }
    	        });
        		// Opens the log form, waits for its text box, then types the fixed log text and
        		// submits it.
        		driver.findElement(By.id("ctl00_ContentBody_GeoNav_logButton")).click();
        		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.id("LogText")).isDisplayed();
    	            }
    	        });
        		driver.findElement(By.id("LogText")).sendKeys("Sorry missed the disable from all the WBCB weekend Logs. Statement has been removed. And resubmitted, Thank you for your help.");
        		driver.findElement(By.className("btn-submit")).click();
        		// Log Submitted
        		new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.id("cspSubmit")).isDisplayed();
    	            }
    	        });
        		// After the log, cspSubmit is clicked and the OldWarning element is awaited before
        		// returning to the account page.
        		driver.findElement(By.id("cspSubmit")).click();
        		System.out.println("beenSubmitted");
            	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
                    @Override
                    public Boolean apply(WebDriver d) {
                        return d.findElement(By.className("OldWarning")).isDisplayed();
                    }
                });
            	// Reloading the account page sets up the next loop check against the current list
            	// of links.
            	driver.get(siteUrl + "/my/default.aspx");
            	new WebDriverWait(driver, 10).until(new ExpectedCondition<Boolean>() {
    	            @Override
    	            public Boolean apply(WebDriver d) {
    	                return d.findElement(By.className("ProfileUsername")).isDisplayed();
    	            }
    	        });
            };
            // Reached only if the loop condition turns false, meaning a matching link is still
            // present but not displayed.
            driver.close();
            driver.quit();
            System.exit(0);
        } catch (Exception e) {
			// Handles every Exception, including the missing-link case from the loop condition,
			// the same way: a message dialog, then close, quit and exit.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "ERROR: " + e.toString());
            driver.close();
            driver.quit();
            System.exit(0);
		}
	};
	
	
}
